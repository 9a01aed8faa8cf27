/*
 * Makes a deep copy of an object with Java serialization. The object is written into an in-memory
 * byte buffer, and a new object is read back from those bytes. The source and everything it
 * references must be Serializable. Any failure, such as NotSerializableException or
 * ClassNotFoundException, is rethrown inside a RuntimeException. A null source gives back null.
 */
package cn.com.zenredex.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BeanCloneUtil {

    public static <T> T cloneTo(T src) {
        ByteArrayOutputStream memoryBuffer = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        ObjectInputStream in = null;
        T dist = null;
        try {
            out = new ObjectOutputStream(memoryBuffer);
            out.writeObject(src);
            // Flushing pushes buffered block data into memoryBuffer before its bytes are taken, so
            // the read side sees the whole object.
            out.flush();
            in = new ObjectInputStream(new ByteArrayInputStream(memoryBuffer.toByteArray()));
            // The object read back has the runtime class of src, so the unchecked cast to T holds.
            dist = (T) in.readObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return dist;
    }

}
