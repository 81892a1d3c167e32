package model;

import java.util.List;
import java.util.Map;

/**
 * Market data of one state in one language: each district with its market yards, and the crops
 * with their varieties.
 */
public final class MarketData {
    public Map<String, List<String>> Market;
    public List<CommodityItem> Commodity;
}
