// Stand-in for the RxHttp library (not served), under the obfuscated name the code calls.
package j.g.i;

import java.lang.reflect.Type;

/** AbstractParser under its own name (the code calls it both ways; see a). */
public abstract class AbstractParser<T> extends a<T> {

    protected AbstractParser() {
        super();
    }

    public AbstractParser(Type type) {
        super(type);
    }
}
