/*
 * Holds one partial UI suite as JavaFX properties: its name, its VFile, its parent UISuiteModel,
 * and four observable lists for includes, resources, controls and control templates. Each value
 * sits in its own property, so bound UI code sees both edits and whole-value replacement. Only the
 * name takes part in equality, hashing and the text form.
 */
package org.dorratec.web.srcgen.models;

import java.util.Objects;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.ObservableList;

import org.dorratec.vfs.VFile;

/**
 * JavaFX property holder for one partial UI suite. Equality and hashing depend on the name alone;
 * a suite with no name is equal only to itself.
 */
public class PartialUISuiteModel
{
    private final SimpleStringProperty nameProperty = new SimpleStringProperty();

    private final SimpleObjectProperty<VFile> fileProperty = new SimpleObjectProperty<>();

    private final SimpleObjectProperty<UISuiteModel> parentProperty = new SimpleObjectProperty<>();

    /**
     * Each list sits inside an object property, so setting a new list fires change events. The
     * property is null until a setter is called.
     */
    private final SimpleObjectProperty<ObservableList<String>> ftlIncludesProperty = new SimpleObjectProperty<>();

    private final SimpleObjectProperty<ObservableList<ResourceModel>> resourcesProperty = new SimpleObjectProperty<>();

    private final SimpleObjectProperty<ObservableList<ControlDefModel>> controlsProperty = new SimpleObjectProperty<>();

    private final SimpleObjectProperty<ObservableList<ControlDefModel>> controlsTemplatesProperty = new SimpleObjectProperty<>();

    public PartialUISuiteModel()
    {
    }

    public SimpleStringProperty nameProperty()
    {
        return nameProperty;
    }

    public String getName()
    {
        return nameProperty.get();
    }

    public void setName(String name)
    {
        nameProperty.set(name);
    }

    public SimpleObjectProperty<VFile> fileProperty()
    {
        return fileProperty;
    }

    public VFile getFile()
    {
        return fileProperty.get();
    }

    public void setFile(VFile file)
    {
        fileProperty.set(file);
    }

    public SimpleObjectProperty<UISuiteModel> parentProperty()
    {
        return parentProperty;
    }

    public UISuiteModel getParent()
    {
        return parentProperty.get();
    }

    public void setParent(UISuiteModel parent)
    {
        // The parent is stored by reference only; nothing here adds this suite to the parent or
        // checks for cycles.
        this.parentProperty.set(parent);
    }

    public SimpleObjectProperty<ObservableList<String>> ftlIncludesProperty()
    {
        return ftlIncludesProperty;
    }

    public ObservableList<String> getFtlIncludes()
    {
        return ftlIncludesProperty.get();
    }

    public void setFtlIncludes(ObservableList<String> ftlIncludes)
    {
        this.ftlIncludesProperty.set(ftlIncludes);
    }

    public SimpleObjectProperty<ObservableList<ResourceModel>> resourcesProperty()
    {
        return resourcesProperty;
    }

    public ObservableList<ResourceModel> getResources()
    {
        return resourcesProperty.get();
    }

    public void setResources(ObservableList<ResourceModel> resources)
    {
        this.resourcesProperty.set(resources);
    }

    public SimpleObjectProperty<ObservableList<ControlDefModel>> controlsProperty()
    {
        return controlsProperty;
    }

    public ObservableList<ControlDefModel> getControls()
    {
        return controlsProperty.get();
    }

    public void setControls(ObservableList<ControlDefModel> controls)
    {
        this.controlsProperty.set(controls);
    }

    public SimpleObjectProperty<ObservableList<ControlDefModel>> controlsTemplatesProperty()
    {
        return controlsTemplatesProperty;
    }

    public ObservableList<ControlDefModel> getControlsTemplates()
    {
        return controlsTemplatesProperty.get();
    }

    public void setControlsTemplates(ObservableList<ControlDefModel> controlsTemplates)
    {
        this.controlsTemplatesProperty.set(controlsTemplates);
    }

    @Override
    public int hashCode()
    {
        // Without a name the hash falls back to identity, matching equals, which treats unnamed
        // models as equal only to themselves. Because the hash follows the mutable name, a model
        // must not be renamed while it is a key in a hash-based set or map.
        if (this.getName() == null)
        {
            return super.hashCode();
        }
        return getName().hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Exact class comparison means an instance of a subclass is never equal to a plain
        // PartialUISuiteModel, even with the same name.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final PartialUISuiteModel other = (PartialUISuiteModel) obj;
        // Two models with the same name are equal regardless of file, parent or lists. Unnamed
        // models hash by identity, so they are equal only to themselves.
        return this.getName() != null && Objects.equals(this.getName(), other.getName());
    }

    @Override
    public String toString()
    {
        // Gives the bare name, so a model without a name prints as null and list cells using this
        // text show nothing useful for it.
        return getName();
    }

}
