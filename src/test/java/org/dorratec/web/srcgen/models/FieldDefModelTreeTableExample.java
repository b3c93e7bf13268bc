/*
 * Launches a JavaFX window that shows a FieldDefModelTreeTable over a small two-level tree: a form
 * row with title and tags children. start builds the models, wraps the children in TreeItems by
 * hand, adds every column and then registers commit handlers. Each handler prints the value read
 * back from the row's model rather than from the event, so the output shows what the table
 * actually stored.
 */
package org.dorratec.web.srcgen.models;

import javafx.application.Application;
import javafx.collections.FXCollections;
import javafx.scene.Scene;
import javafx.scene.control.TreeItem;
import javafx.stage.Stage;
import javafx.util.converter.BooleanStringConverter;

/**
 * Shows a FieldDefModelTreeTable with a few rows; each committed edit prints the value that the
 * row's model now holds.
 */
public class FieldDefModelTreeTableExample extends Application
{
    public static void main(String[] args)
    {
        launch(args);
    }

    /**
     * The field name is the name plus "Field", so "title" gives "titleField". The wrapper is
     * always "div", and allowPlaceHolder is always the opposite of single, so title gets single
     * true and placeholder false while tags gets the reverse.
     */
    private static FieldDefModel field(String name, String type, String defaultValue, boolean single)
    {
        FieldDefModel model = new FieldDefModel();
        model.setName(name);
        model.setField(name + "Field");
        model.setType(type);
        model.setDefaultValue(defaultValue);
        model.setWrapper("div");
        model.setAllowPlaceHolder(!single);
        model.setSingle(single);
        return model;
    }

    @Override
    public void start(Stage stage)
    {
        FieldDefModel form = field("form", "Form", "", true);
        form.setChilds(FXCollections.observableArrayList(field("title", "String", "Untitled", true), field("tags", "String", "", false)));
        TreeItem<FieldDefModel> root = new TreeItem<>(form);
        // Tree rows are not derived from childsProperty, so each child is wrapped here. Later
        // changes to the childs list add or remove no rows, and only one level is built.
        for (FieldDefModel child : form.childsProperty().get())
        {
            root.getChildren().add(new TreeItem<>(child));
        }
        // Without expanding the root, the child rows stay hidden until the user opens it.
        root.setExpanded(true);

        FieldDefModelTreeTable table = new FieldDefModelTreeTable();
        table.setRoot(root);
        // The add methods return the created column, so its width can be set in the same
        // statement. Columns appear in the order they are added.
        table.addNameColumn("Name").setPrefWidth(120);
        table.addFieldColumn("Field");
        table.addTypeColumn("Type");
        table.addDefaultValueColumn("Default value");
        table.addAllowPlaceHolderColumn("Allow placeholder");
        table.addWrapperColumn("Wrapper");
        table.addSingleColumn("Single");
        table.addChildsColumn("Childs");
        table.editableNameColumn((event) -> System.out.println("name: " + event.getRowValue().getValue().nameProperty().get()));
        table.editableFieldColumn((event) -> System.out.println("field: " + event.getRowValue().getValue().fieldProperty().get()));
        table.editableTypeColumn((event) -> System.out.println("type: " + event.getRowValue().getValue().typeProperty().get()));
        table.editableDefaultValueColumn((event) -> System.out.println("default value: " + event.getRowValue().getValue().defaultValueProperty().get()));
        table.editableWrapperColumn((event) -> System.out.println("wrapper: " + event.getRowValue().getValue().wrapperProperty().get()));
        // BooleanStringConverter maps blank text to null and passes other text through
        // Boolean.valueOf, so only "true", in any letter case, gives true and any other text gives
        // false.
        table.editableAllowPlaceHolderColumn(new BooleanStringConverter(), (event) -> System.out.println("allow placeholder: " + event.getRowValue().getValue().allowPlaceHolderProperty().get()));
        table.editableSingleColumn(new BooleanStringConverter(), (event) -> System.out.println("single: " + event.getRowValue().getValue().singleProperty().get()));

        stage.setTitle("FieldDefModelTreeTable");
        // The table is the scene's root, so it fills the 900 by 300 window.
        stage.setScene(new Scene(table, 900, 300));
        stage.show();
    }
}
