/*
 * Names where a chat error came from, for onError and ChatWindowView.b.
 */
package app.chat.window;

public enum ChatErrorSource {
    Console,
    WebViewClient,
    InitialConfiguration;
}
