// Stand-in for the unidentified lib.json.parse library: the error for JSON text that cannot be
// read.
package lib.json.parse;

public class JsonFormatException extends RuntimeException {
}
