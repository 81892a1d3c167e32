package ads;

/**
 * One custom ad of the home carousel: its image URL and the link it opens.
 */
public final class AdItem {
    public String Image;
    public String Link;
}
