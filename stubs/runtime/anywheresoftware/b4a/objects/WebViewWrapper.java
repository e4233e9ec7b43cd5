// Stand-in for the tool's runtime library: a web view.
package anywheresoftware.b4a.objects;

public class WebViewWrapper extends ViewWrapper<android.webkit.WebView> {
    public void LoadUrl(String url) {
        getObject().loadUrl(url);
    }
}
