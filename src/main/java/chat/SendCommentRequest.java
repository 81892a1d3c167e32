/*
 * Body of a request posting one comment to the chat Name.
 */
package chat;

public final class SendCommentRequest {
    public String Name;
    // "name~uid~millis~text"
    public String Message;
}
