// Stand-in for androidx.emoji2.text.a_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package androidx.emoji2.text;

public class a_2 implements java.util.concurrent.ThreadFactory {
    public a_2(String name) { }
    public Thread newThread(Runnable r) { return new Thread(r); }
}
