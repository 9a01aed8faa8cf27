// Stand-in for the RxHttp library (not served), under the obfuscated name the code calls.
package rxhttp.wrapper.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Documents that a value is never null. */
@Retention(RetentionPolicy.CLASS)
public @interface NonNull {
}
