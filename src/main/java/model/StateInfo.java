package model;

/**
 * Body of the market-data request: the state's name and the language code of the names wanted.
 */
public final class StateInfo {
    public String name;
    public String language;
}
