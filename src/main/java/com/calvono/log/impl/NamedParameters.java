/*
 * Keeps an ordered list of named values for logging in two parallel lists, so index i of the names
 * matches index i of the values. Every primitive overload wraps its value in a Primitive and goes
 * through add(String, Object), which keeps both lists the same length. Equality walks the name and
 * value pairs in order, and toString prints each pair as name, type and value on its own line.
 */
package com.calvono.log.impl;

import com.calvono.lang.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 记录具名参数值
 */
public class NamedParameters {
    protected Parameters paras;                   //参数值列表,null也作为一种参数值
    /**
     * Always the same length as paras; the name at index i belongs to the value at index i.
     */
    protected ArrayList names;                    //值的名称列表,null不会作为参数的值名称

    public NamedParameters(){
        names = new ArrayList();
        paras=new Parameters();
    }

    public NamedParameters(int size) {
        names=new ArrayList(size);
        paras=new Parameters(size);
    }

    public NamedParameters add(String name, boolean b){
        add(name, new Primitive(b));
        return this;
    }

    public NamedParameters add(String name, byte b){
        add(name, new Primitive(b));
        return  this;
    }

    public NamedParameters add(String name, char ch){
        add(name, new Primitive(ch));
        return this;
    }

    public NamedParameters add(String name, double d){
        add(name, new Primitive(d));
        return this;
    }

    public NamedParameters add(String name, float f) {
        add(name, new Primitive(f));
        return this;
    }

    public NamedParameters add(String name, int i) {
        add(name, new Primitive(i));
        return this;
    }

    public NamedParameters add(String name, long l){
        add(name, new Primitive(l));
        return this;
    }

    public NamedParameters add(String name, Object obj) {
        // The check runs before either list is changed, so a rejected name leaves both lists as
        // they were.
        if (StringUtils.isEmpty(name)) {
            throw new IllegalArgumentException("parameter name can not be null or empty string");
        }
        names.add(name);
        paras.add(obj);
        return this;
    }

    public NamedParameters add(String name, short sh) {
        add(name, new Primitive(sh));
        return this;
    }

    public int size(){
        return names.size();
    }

    public Object getValue(int i) {
        return paras.get(i);
    }

    public String getName(int i) {
        return (String) names.get(i);
    }

    public Parameters getParameters() {
        return (Parameters) paras.clone();
    }

    /**
     * Returns a shallow copy, so adding or removing entries in the result does not change this
     * object's names.
     */
    public List getNames() {
        return (List) names.clone();
    }

    public int hashCode() {
        return paras.hashCode();
    }

    Iterator valueIterator() {
        return paras.iterator();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamedParameters)) {
            return false;
        }
        NamedParameters np = (NamedParameters) obj;
        // Checking sizes first keeps the loop from reading past the end of np's lists.
        if (np.size() != this.size()) {
            return false;
        }
        Iterator ite=paras.iterator();
        Iterator itenp=np.valueIterator();
        for (int i = 0; i < this.size(); i++) {
            if (!names.get(i).equals(np.getName(i))) {
                return false;
            } else if (!Objects.equals(ite.next(), itenp.next())) {
                return false;
            }
        }
        return true;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        Iterator ite=paras.iterator();
        String line_separator = System.getProperty("line.separator");
        Object o;
        for (int i = 0; i < this.size(); i++) {
            // The value iterator moves one step with each index i, so it stays paired with
            // names.get(i).
            o=ite.next();
            sb.append(names.get(i)).append(':');
            if (o instanceof Primitive) {
                // A Primitive prints as name:type<<<value.
                sb.append(((Primitive) o).getType()).
                        append("<<<").
                        append(o.toString()).
                        append(line_separator);
            } else if (o != null) {
                // Nested array types are unwrapped while counting dimensions. For example, int[][]
                // ends with tmp as int and dimension 2, giving "int[][]" instead of the JVM name
                // "[[I".
                if (o.getClass().isArray()) {
                    Class tmp = o.getClass();
                    int dimension = 0;
                    while (tmp.isArray()) {
                        tmp = tmp.getComponentType();
                        dimension++;
                    }
                    sb.append(tmp.getName());
                    for (int k = 0; k < dimension; k++) {
                        sb.append("[]");
                    }
                } else {
                    sb.append(o.getClass().getName());
                }
                sb.append("<<<").append(StringUtils.objectToString(o)).append(line_separator);
            } else {
                // A null value has no class, so it is printed with java.lang.Object as its type.
                sb.append("java.lang.Object<<<null").append(line_separator);
            }
        }
        return sb.toString();
    }
}
