/*
 * Error report pairing an app name with error text, both fixed once built.
 */
package models;

public final class ErrorReport {
    public final String AppName;
    public final String Error;

    public ErrorReport(String appName, String error) {
        this.AppName = appName;
        this.Error = error;
    }
}
