// Stand-in for the ads library's native view binder: a plain holder for a native ad's view ids; no ad is ever bound.
package app.adsdk.config;

public class AdViewBinder {
}
