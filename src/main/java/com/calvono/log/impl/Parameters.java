package com.calvono.log.impl;

import java.util.ArrayList;

/**
 * Ordered list of parameter values; null is a value too.
 */
public class Parameters extends ArrayList<Object> {
    
    public Parameters() {
        
    }
    
    public Parameters(int size) {
        super(size);
    }
    
}
