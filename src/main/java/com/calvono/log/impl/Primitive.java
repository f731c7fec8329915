package com.calvono.log.impl;

/**
 * A primitive value with the name of its type, as NamedParameters records it.
 */
public class Primitive {
    
    private final String type;
    
    // The boxed value; its equals compares the wrapper class too, so it covers the type.
    private final Object value;
    
    public Primitive(boolean b) {
        this("boolean", b);
    }
    
    public Primitive(byte b) {
        this("byte", b);
    }
    
    public Primitive(char ch) {
        this("char", ch);
    }
    
    public Primitive(double d) {
        this("double", d);
    }
    
    public Primitive(float f) {
        this("float", f);
    }
    
    public Primitive(int i) {
        this("int", i);
    }
    
    public Primitive(long l) {
        this("long", l);
    }
    
    public Primitive(short sh) {
        this("short", sh);
    }
    
    private Primitive(String type, Object value) {
        this.type = type;
        this.value = value;
    }
    
    public String getType() {
        return type;
    }
    
    public String toString() {
        return value.toString();
    }
    
    public boolean equals(Object obj) {
        return obj instanceof Primitive && value.equals(((Primitive) obj).value);
    }
    
    public int hashCode() {
        return value.hashCode();
    }
    
}
