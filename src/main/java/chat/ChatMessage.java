package chat;

/**
 * One stored comment; WholeMessage is "name~uid~millis~text".
 */
public final class ChatMessage {
    public int Id;
    public String WholeMessage;
}
