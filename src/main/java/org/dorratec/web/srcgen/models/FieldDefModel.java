/*
 * Holds one field definition as JavaFX properties, so callers can observe, bind or edit each value
 * through the live property object. Every value has a property accessor and a setter that writes
 * into that property. There are no plain getters, so readers call get() on the property.
 * childsProperty holds a nested list of further definitions, which makes each model a possible
 * tree node. toString returns only the name, so a printed list of children shows their names.
 */
package org.dorratec.web.srcgen.models;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.ObservableList;

/**
 * JavaFX property holder for one field definition, the row type of FieldDefModelTreeTable.
 */
public class FieldDefModel
{
    /**
     * Every property starts out holding null, so a new model has no name, type, flags or children
     * until the matching setter runs.
     */
    private final SimpleStringProperty nameProperty = new SimpleStringProperty();

    private final SimpleObjectProperty<ControlDefModel> parentProperty = new SimpleObjectProperty<>();

    private final SimpleStringProperty fieldProperty = new SimpleStringProperty();

    private final SimpleStringProperty typeProperty = new SimpleStringProperty();

    private final SimpleStringProperty defaultValueProperty = new SimpleStringProperty();

    /**
     * The flag is a boxed Boolean, so besides true and false it can hold null, and it does until
     * setAllowPlaceHolder is called.
     */
    private final SimpleObjectProperty<Boolean> allowPlaceHolderProperty = new SimpleObjectProperty<>();

    private final SimpleStringProperty wrapperProperty = new SimpleStringProperty();

    private final SimpleObjectProperty<Boolean> singleProperty = new SimpleObjectProperty<>();

    /**
     * The property holds the list reference itself. setChilds replaces the whole list, while
     * adding or removing items inside the list fires no change on this property.
     */
    private final SimpleObjectProperty<ObservableList<FieldDefModel>> childsProperty = new SimpleObjectProperty<>();

    public SimpleStringProperty nameProperty()
    {
        return nameProperty;
    }

    public void setName(String name)
    {
        nameProperty.set(name);
    }

    public SimpleObjectProperty<ControlDefModel> parentProperty()
    {
        return parentProperty;
    }

    public void setParent(ControlDefModel parent)
    {
        parentProperty.set(parent);
    }

    public SimpleStringProperty fieldProperty()
    {
        return fieldProperty;
    }

    public void setField(String field)
    {
        fieldProperty.set(field);
    }

    public SimpleStringProperty typeProperty()
    {
        return typeProperty;
    }

    public void setType(String type)
    {
        typeProperty.set(type);
    }

    public SimpleStringProperty defaultValueProperty()
    {
        return defaultValueProperty;
    }

    public void setDefaultValue(String defaultValue)
    {
        defaultValueProperty.set(defaultValue);
    }

    public SimpleObjectProperty<Boolean> allowPlaceHolderProperty()
    {
        return allowPlaceHolderProperty;
    }

    public void setAllowPlaceHolder(Boolean allowPlaceHolder)
    {
        allowPlaceHolderProperty.set(allowPlaceHolder);
    }

    public SimpleStringProperty wrapperProperty()
    {
        return wrapperProperty;
    }

    public void setWrapper(String wrapper)
    {
        wrapperProperty.set(wrapper);
    }

    public SimpleObjectProperty<Boolean> singleProperty()
    {
        return singleProperty;
    }

    public void setSingle(Boolean single)
    {
        singleProperty.set(single);
    }

    public SimpleObjectProperty<ObservableList<FieldDefModel>> childsProperty()
    {
        return childsProperty;
    }

    public void setChilds(ObservableList<FieldDefModel> childs)
    {
        childsProperty.set(childs);
    }

    /**
     * Gives null while no name has been set.
     */
    @Override
    public String toString()
    {
        // The childs column prints its list through this.
        return nameProperty.get();
    }

}
