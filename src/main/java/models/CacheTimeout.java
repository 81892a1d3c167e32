package models;

/**
 * Refresh intervals from the CACHE_TIMEOUT remote-config JSON. The remote-config interval is in
 * seconds, the three data intervals in minutes.
 */
public final class CacheTimeout {
    public long RemoteConfigRefreshTimeSec = 3600;
    public long MarketCommodityDataRefreshTime = 60;
    public long GridDataRefreshTime = 15;
    public long CommentRefreshTime = 1;
}
