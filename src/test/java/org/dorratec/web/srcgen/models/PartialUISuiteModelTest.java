/*
 * Checks that PartialUISuiteModel's equality, hash code and toString depend on its name alone. Two
 * suites named main stay equal even when one also holds a file, a parent, controls and FTL
 * includes. A different name or an anonymous subclass makes them unequal.
 */
package org.dorratec.web.srcgen.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import javafx.collections.FXCollections;

import org.dorratec.vfs.VFile;
import org.junit.jupiter.api.Test;

class PartialUISuiteModelTest
{
    private static PartialUISuiteModel suite(String name)
    {
        PartialUISuiteModel suite = new PartialUISuiteModel();
        suite.setName(name);
        return suite;
    }

    @Test
    void equalHashedAndPrintedByName()
    {
        PartialUISuiteModel first = suite("main");
        PartialUISuiteModel second = suite("main");
        second.setFile(new VFile());
        second.setParent(new UISuiteModel());
        second.setControls(FXCollections.observableArrayList(new ControlDefModel()));
        second.setFtlIncludes(FXCollections.observableArrayList("a.ftl"));
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertEquals("main", first.toString());

        assertNotEquals(first, suite("other"));
        // An anonymous subclass with the same name is unequal, so equals requires the exact same
        // class.
        PartialUISuiteModel subclass = new PartialUISuiteModel()
        {
        };
        subclass.setName("main");
        assertNotEquals(first, subclass);

        // Two suites that both lack a name are not equal, and an unnamed suite prints null.
        PartialUISuiteModel unnamed = new PartialUISuiteModel();
        assertNotEquals(unnamed, new PartialUISuiteModel());
        assertNull(unnamed.toString());
    }
}
