/*
 * Keeps errors in insertion order, and any add makes hayErrores true. errores gives a read-only
 * view of the same list, so errors added later show through it.
 */
package analisis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GestorErrores {
    public void add(ErrorCode code, String msg) {
        errores.add(new Error(code, msg));
    }

    public void add(String msg) {
        errores.add(new Error(ErrorCode.NOT_SPECIFIED, msg));
    }

    public boolean hayErrores() {
        if (errores.size() > 0) return true;
        return false;
    }

    public List<Error> errores() {
        return Collections.unmodifiableList(errores);
    }

    private List<Error> errores = new ArrayList<>();
}
