package news;

public final class NewsRequest {
    // 0 asks for every type
    public int Type;
}
