package news;

/**
 * One news entry; Date is "yyyy-MM-dd", so comparing the text orders by date. Sorts newest first.
 */
public final class NewsItem implements Comparable<NewsItem> {
    public String Title;
    public String Description;
    public String Date;
    public String Link;

    @Override
    public int compareTo(NewsItem other) {
        return other.Date.compareTo(Date);
    }
}
