/*
 * Abstract optional value; PresentOptional is the present case, for which isPresent returns true.
 */
package util.functional;

import java.io.Serializable;

import ya.c_2;

public abstract class Optional implements Serializable {
    
    public abstract boolean isPresent();

    
    public abstract Object get();

    
    public abstract Object c(c_2 $default);
}
