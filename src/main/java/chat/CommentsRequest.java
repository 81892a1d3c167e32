package chat;

/**
 * Asks for the comments of the chat Name with an id above LastStoredId.
 */
public final class CommentsRequest {
    public String Name;
    public int LastStoredId;
}
