// Stand-in for the RxHttp library (not served), under the obfuscated name the code calls.
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a parser for which RxHttp gets an as{name}(...) method (and as{name}{Wrapper}). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Parser {
    String name();

    Class<?>[] wrappers() default {};
}
