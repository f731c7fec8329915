/*
 * Checks how NamedParameters renders each pair as a name:type<<<value line, that equality needs
 * the same pairs in the same order with values of the same type, and that an empty name is
 * refused.
 */
package com.calvono.log.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class NamedParametersTest {
    
    private static final String NL = System.getProperty("line.separator");
    
    @Test
    public void rendersEachKindOfValue() {
        // The char is recorded with the primitive type name char, the null value is typed
        // java.lang.Object, and the nested int array is rendered element by element.
        NamedParameters named = new NamedParameters().add("p", 'c').add("o", "text")
                .add("a", new int[][] {{1}, {2, 3}}).add("n", null);
        assertEquals("p:char<<<c" + NL + "o:java.lang.String<<<text" + NL + "a:int[][]<<<[[1], [2, 3]]" + NL
                + "n:java.lang.Object<<<null" + NL, named.toString());
    }
    
    @Test
    public void equalsBySamePairsInOrder() {
        NamedParameters one = new NamedParameters().add("a", 1).add("b", "x");
        // The initial capacity does not take part in equality.
        NamedParameters same = new NamedParameters(2).add("a", 1).add("b", "x");
        assertEquals(one, same);
        assertEquals(one.hashCode(), same.hashCode());
        assertNotEquals(one, new NamedParameters().add("b", "x").add("a", 1));
        // 1L and 1 box to Long and Integer, so the lists differ.
        assertNotEquals(one, new NamedParameters().add("a", 1L).add("b", "x"));
    }
    
    @Test(expected = IllegalArgumentException.class)
    public void refusesEmptyName() {
        new NamedParameters().add("", "x");
    }
    
}
