// Stand-in for q.a_2: an R8-renamed library-internal class (its library piece is not served here under this name). Compile stand-in with only the members the app's code uses.
package q;

public class a_2 implements java.util.concurrent.Executor {
    public a_2(int kind) { }
    public void execute(Runnable command) { command.run(); }
}
