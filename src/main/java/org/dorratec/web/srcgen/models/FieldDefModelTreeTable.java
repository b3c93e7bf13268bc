/*
 * Shows FieldDefModel rows in a JavaFX tree table and lets callers switch on any of nine columns,
 * each bound to one property of the row's model. Each column goes through three steps. The get
 * method builds the column once and caches it. The add method gives it an optional header and
 * appends it to the view. The editable method installs a cell factory and a commit handler. The
 * commit handler writes the typed value back into the model and then passes the event to an
 * optional caller handler. Because all three methods share the cached column, editing can be set
 * up before or after the column is added.
 */
package org.dorratec.web.srcgen.models;

import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.control.TreeTableCell;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableColumn.CellEditEvent;
import javafx.scene.control.TreeTableView;
import javafx.scene.control.cell.TextFieldTreeTableCell;
import javafx.util.Callback;
import javafx.util.StringConverter;

public class FieldDefModelTreeTable extends TreeTableView<FieldDefModel>
{
    /**
     * Every column field starts null and is filled only by its get method, so code in this class
     * reads columns through the getters, never the fields.
     */
    private TreeTableColumn<FieldDefModel, String> nameColumn;

    private TreeTableColumn<FieldDefModel, ControlDefModel> parentColumn;

    private TreeTableColumn<FieldDefModel, String> fieldColumn;

    private TreeTableColumn<FieldDefModel, String> typeColumn;

    private TreeTableColumn<FieldDefModel, String> defaultValueColumn;

    private TreeTableColumn<FieldDefModel, Boolean> allowPlaceHolderColumn;

    private TreeTableColumn<FieldDefModel, String> wrapperColumn;

    private TreeTableColumn<FieldDefModel, Boolean> singleColumn;

    private TreeTableColumn<FieldDefModel, ObservableList<FieldDefModel>> childsColumn;

    /**
     * A null title keeps the current header, which is "FieldDefModel" on a fresh column. The same
     * cached instance is returned, so the caller can go on configuring it.
     */
    public TreeTableColumn<FieldDefModel, String> addNameColumn(String title)
    {
        if (title != null)
        {
            getNameColumn().setText(title);
        }
        getColumns().add(getNameColumn());
        return getNameColumn();
    }

    /**
     * A null editor only marks the column read-only. A cell factory or commit handler installed by
     * an earlier call stays in place, and the table-wide editable flag is not cleared.
     */
    public void editableNameColumn(Callback<TreeTableColumn<FieldDefModel, String>, TreeTableCell<FieldDefModel, String>> editor, EventHandler<CellEditEvent<FieldDefModel, String>> eventHandler)
    {
        getNameColumn().setEditable(editor != null);
        if (editor != null)
        {
            // TreeTableView starts cells editing only when both the table and the column are
            // editable, so the table flag is raised here too.
            this.setEditable(true);
            getNameColumn().setCellFactory(editor);
            // Replacing onEditCommit also replaces the column's default commit behaviour, so this
            // setter call is the only place an edit reaches the model.
            getNameColumn().setOnEditCommit((event) ->
            {
                // getRowValue is the TreeItem of the edited row and getValue its FieldDefModel.
                // The model is updated before the caller's handler runs, so that handler already
                // sees the new name.
                event.getRowValue().getValue().setName(event.getNewValue());
                if (eventHandler != null)
                {
                    eventHandler.handle(event);
                }
            });
        }
    }

    /**
     * Plain text editing through a TextFieldTreeTableCell with the default String converter. A
     * null handler still commits the edit into the model.
     */
    public void editableNameColumn(EventHandler<CellEditEvent<FieldDefModel, String>> eventHandler)
    {
        this.editableNameColumn(TextFieldTreeTableCell.<FieldDefModel> forTreeTableColumn(), eventHandler);
    }

    public TreeTableColumn<FieldDefModel, String> getNameColumn()
    {
        // Built on first use so that a column nobody asks for costs nothing.
        if (this.nameColumn == null)
        {
            this.nameColumn = new TreeTableColumn<>("FieldDefModel");
            // The cell shows the model's property itself, so later changes to the name repaint the
            // cell without a refresh. Every TreeItem must therefore hold a non-null FieldDefModel.
            this.nameColumn.setCellValueFactory((cellData) -> cellData.getValue().getValue().nameProperty());
        }
        return this.nameColumn;
    }

    public TreeTableColumn<FieldDefModel, ControlDefModel> addParentColumn(String title)
    {
        if (title != null)
        {
            getParentColumn().setText(title);
        }
        getColumns().add(getParentColumn());
        return getParentColumn();
    }

    /**
     * Same contract as the name editor, for the column whose value is a ControlDefModel.
     */
    public void editableParentColumn(Callback<TreeTableColumn<FieldDefModel, ControlDefModel>, TreeTableCell<FieldDefModel, ControlDefModel>> editor, EventHandler<CellEditEvent<FieldDefModel, ControlDefModel>> eventHandler)
    {
        getParentColumn().setEditable(editor != null);
        if (editor != null)
        {
            this.setEditable(true);
            getParentColumn().setCellFactory(editor);
            getParentColumn().setOnEditCommit((event) ->
            {
                event.getRowValue().getValue().setParent(event.getNewValue());
                if (eventHandler != null)
                {
                    eventHandler.handle(event);
                }
            });
        }
    }

    /**
     * A ControlDefModel cannot be typed directly, so the text cell needs a converter both to show
     * and to parse it. A null converter gives a null editor, which makes the column read-only.
     */
    public void editableParentColumn(StringConverter<ControlDefModel> converter, EventHandler<CellEditEvent<FieldDefModel, ControlDefModel>> eventHandler)
    {
        Callback<TreeTableColumn<FieldDefModel, ControlDefModel>, TreeTableCell<FieldDefModel, ControlDefModel>> editor = null;
        if (converter != null)
        {
            editor = TextFieldTreeTableCell.<FieldDefModel, ControlDefModel> forTreeTableColumn(converter);
        }
        this.editableParentColumn(editor, eventHandler);
    }

    public TreeTableColumn<FieldDefModel, ControlDefModel> getParentColumn()
    {
        if (this.parentColumn == null)
        {
            // Like every column here, it starts with the header "FieldDefModel" until add is given
            // a title.
            this.parentColumn = new TreeTableColumn<>("FieldDefModel");
            this.parentColumn.setCellValueFactory((cellData) -> cellData.getValue().getValue().parentProperty());
        }
        return this.parentColumn;
    }

    public TreeTableColumn<FieldDefModel, String> addFieldColumn(String title)
    {
        if (title != null)
        {
            getFieldColumn().setText(title);
        }
        getColumns().add(getFieldColumn());
        return getFieldColumn();
    }

    /**
     * Edits commit through setField before any caller handler runs.
     */
    public void editableFieldColumn(Callback<TreeTableColumn<FieldDefModel, String>, TreeTableCell<FieldDefModel, String>> editor, EventHandler<CellEditEvent<FieldDefModel, String>> eventHandler)
    {
        getFieldColumn().setEditable(editor != null);
        if (editor != null)
        {
            this.setEditable(true);
            getFieldColumn().setCellFactory(editor);
            getFieldColumn().setOnEditCommit((event) ->
            {
                event.getRowValue().getValue().setField(event.getNewValue());
                if (eventHandler != null)
                {
                    eventHandler.handle(event);
                }
            });
        }
    }

    /**
     * String column, so the default text cell needs no converter.
     */
    public void editableFieldColumn(EventHandler<CellEditEvent<FieldDefModel, String>> eventHandler)
    {
        this.editableFieldColumn(TextFieldTreeTableCell.<FieldDefModel> forTreeTableColumn(), eventHandler);
    }

    public TreeTableColumn<FieldDefModel, String> getFieldColumn()
    {
        if (this.fieldColumn == null)
        {
            this.fieldColumn = new TreeTableColumn<>("FieldDefModel");
            this.fieldColumn.setCellValueFactory((cellData) -> cellData.getValue().getValue().fieldProperty());
        }
        return this.fieldColumn;
    }

    public TreeTableColumn<FieldDefModel, String> addTypeColumn(String title)
    {
        if (title != null)
        {
            getTypeColumn().setText(title);
        }
        getColumns().add(getTypeColumn());
        return getTypeColumn();
    }

    /**
     * A null editor marks this column read-only without removing an earlier commit handler.
     */
    public void editableTypeColumn(Callback<TreeTableColumn<FieldDefModel, String>, TreeTableCell<FieldDefModel, String>> editor, EventHandler<CellEditEvent<FieldDefModel, String>> eventHandler)
    {
        getTypeColumn().setEditable(editor != null);
        if (editor != null)
        {
            this.setEditable(true);
            getTypeColumn().setCellFactory(editor);
            getTypeColumn().setOnEditCommit((event) ->
            {
                event.getRowValue().getValue().setType(event.getNewValue());
                if (eventHandler != null)
                {
                    eventHandler.handle(event);
                }
            });
        }
    }

    /**
     * Default text editing for the type column.
     */
    public void editableTypeColumn(EventHandler<CellEditEvent<FieldDefModel, String>> eventHandler)
    {
        this.editableTypeColumn(TextFieldTreeTableCell.<FieldDefModel> forTreeTableColumn(), eventHandler);
    }

    public TreeTableColumn<FieldDefModel, String> getTypeColumn()
    {
        if (this.typeColumn == null)
        {
            this.typeColumn = new TreeTableColumn<>("FieldDefModel");
            this.typeColumn.setCellValueFactory((cellData) -> cellData.getValue().getValue().typeProperty());
        }
        return this.typeColumn;
    }

    public TreeTableColumn<FieldDefModel, String> addDefaultValueColumn(String title)
    {
        if (title != null)
        {
            getDefaultValueColumn().setText(title);
        }
        getColumns().add(getDefaultValueColumn());
        return getDefaultValueColumn();
    }

    /**
     * The committed text, even an empty string, is passed unchanged to setDefaultValue.
     */
    public void editableDefaultValueColumn(Callback<TreeTableColumn<FieldDefModel, String>, TreeTableCell<FieldDefModel, String>> editor, EventHandler<CellEditEvent<FieldDefModel, String>> eventHandler)
    {
        getDefaultValueColumn().setEditable(editor != null);
        if (editor != null)
        {
            this.setEditable(true);
            getDefaultValueColumn().setCellFactory(editor);
            getDefaultValueColumn().setOnEditCommit((event) ->
            {
                event.getRowValue().getValue().setDefaultValue(event.getNewValue());
                if (eventHandler != null)
                {
                    eventHandler.handle(event);
                }
            });
        }
    }

    /**
     * Default text editing for the default-value column.
     */
    public void editableDefaultValueColumn(EventHandler<CellEditEvent<FieldDefModel, String>> eventHandler)
    {
        this.editableDefaultValueColumn(TextFieldTreeTableCell.<FieldDefModel> forTreeTableColumn(), eventHandler);
    }

    public TreeTableColumn<FieldDefModel, String> getDefaultValueColumn()
    {
        if (this.defaultValueColumn == null)
        {
            this.defaultValueColumn = new TreeTableColumn<>("FieldDefModel");
            this.defaultValueColumn.setCellValueFactory((cellData) -> cellData.getValue().getValue().defaultValueProperty());
        }
        return this.defaultValueColumn;
    }

    public TreeTableColumn<FieldDefModel, Boolean> addAllowPlaceHolderColumn(String title)
    {
        if (title != null)
        {
            getAllowPlaceHolderColumn().setText(title);
        }
        getColumns().add(getAllowPlaceHolderColumn());
        return getAllowPlaceHolderColumn();
    }

    /**
     * Boolean column. The editor must produce Boolean cells, and the commit stores the Boolean it
     * yields, which may be null if the editor allows it.
     */
    public void editableAllowPlaceHolderColumn(Callback<TreeTableColumn<FieldDefModel, Boolean>, TreeTableCell<FieldDefModel, Boolean>> editor, EventHandler<CellEditEvent<FieldDefModel, Boolean>> eventHandler)
    {
        getAllowPlaceHolderColumn().setEditable(editor != null);
        if (editor != null)
        {
            this.setEditable(true);
            getAllowPlaceHolderColumn().setCellFactory(editor);
            getAllowPlaceHolderColumn().setOnEditCommit((event) ->
            {
                event.getRowValue().getValue().setAllowPlaceHolder(event.getNewValue());
                if (eventHandler != null)
                {
                    eventHandler.handle(event);
                }
            });
        }
    }

    /**
     * The checkbox state is edited as text. The converter turns typed text into a Boolean, for
     * example "true" into TRUE, and decides what unreadable input becomes. Without a converter the
     * column stays read-only.
     */
    public void editableAllowPlaceHolderColumn(StringConverter<Boolean> converter, EventHandler<CellEditEvent<FieldDefModel, Boolean>> eventHandler)
    {
        Callback<TreeTableColumn<FieldDefModel, Boolean>, TreeTableCell<FieldDefModel, Boolean>> editor = null;
        if (converter != null)
        {
            editor = TextFieldTreeTableCell.<FieldDefModel, Boolean> forTreeTableColumn(converter);
        }
        this.editableAllowPlaceHolderColumn(editor, eventHandler);
    }

    public TreeTableColumn<FieldDefModel, Boolean> getAllowPlaceHolderColumn()
    {
        if (this.allowPlaceHolderColumn == null)
        {
            this.allowPlaceHolderColumn = new TreeTableColumn<>("FieldDefModel");
            // Bound to allowPlaceHolderProperty, so the cell follows the model's flag as it
            // changes.
            this.allowPlaceHolderColumn.setCellValueFactory((cellData) -> cellData.getValue().getValue().allowPlaceHolderProperty());
        }
        return this.allowPlaceHolderColumn;
    }

    public TreeTableColumn<FieldDefModel, String> addWrapperColumn(String title)
    {
        if (title != null)
        {
            getWrapperColumn().setText(title);
        }
        getColumns().add(getWrapperColumn());
        return getWrapperColumn();
    }

    /**
     * Wrapper edits commit through setWrapper before the caller's handler.
     */
    public void editableWrapperColumn(Callback<TreeTableColumn<FieldDefModel, String>, TreeTableCell<FieldDefModel, String>> editor, EventHandler<CellEditEvent<FieldDefModel, String>> eventHandler)
    {
        getWrapperColumn().setEditable(editor != null);
        if (editor != null)
        {
            this.setEditable(true);
            getWrapperColumn().setCellFactory(editor);
            getWrapperColumn().setOnEditCommit((event) ->
            {
                event.getRowValue().getValue().setWrapper(event.getNewValue());
                if (eventHandler != null)
                {
                    eventHandler.handle(event);
                }
            });
        }
    }

    /**
     * Default text editing for the wrapper column.
     */
    public void editableWrapperColumn(EventHandler<CellEditEvent<FieldDefModel, String>> eventHandler)
    {
        this.editableWrapperColumn(TextFieldTreeTableCell.<FieldDefModel> forTreeTableColumn(), eventHandler);
    }

    public TreeTableColumn<FieldDefModel, String> getWrapperColumn()
    {
        if (this.wrapperColumn == null)
        {
            this.wrapperColumn = new TreeTableColumn<>("FieldDefModel");
            this.wrapperColumn.setCellValueFactory((cellData) -> cellData.getValue().getValue().wrapperProperty());
        }
        return this.wrapperColumn;
    }

    public TreeTableColumn<FieldDefModel, Boolean> addSingleColumn(String title)
    {
        if (title != null)
        {
            getSingleColumn().setText(title);
        }
        getColumns().add(getSingleColumn());
        return getSingleColumn();
    }

    /**
     * Same Boolean contract as the placeholder column, committing through setSingle.
     */
    public void editableSingleColumn(Callback<TreeTableColumn<FieldDefModel, Boolean>, TreeTableCell<FieldDefModel, Boolean>> editor, EventHandler<CellEditEvent<FieldDefModel, Boolean>> eventHandler)
    {
        getSingleColumn().setEditable(editor != null);
        if (editor != null)
        {
            this.setEditable(true);
            getSingleColumn().setCellFactory(editor);
            getSingleColumn().setOnEditCommit((event) ->
            {
                event.getRowValue().getValue().setSingle(event.getNewValue());
                if (eventHandler != null)
                {
                    eventHandler.handle(event);
                }
            });
        }
    }

    /**
     * A null converter leaves the single column read-only.
     */
    public void editableSingleColumn(StringConverter<Boolean> converter, EventHandler<CellEditEvent<FieldDefModel, Boolean>> eventHandler)
    {
        Callback<TreeTableColumn<FieldDefModel, Boolean>, TreeTableCell<FieldDefModel, Boolean>> editor = null;
        if (converter != null)
        {
            editor = TextFieldTreeTableCell.<FieldDefModel, Boolean> forTreeTableColumn(converter);
        }
        this.editableSingleColumn(editor, eventHandler);
    }

    public TreeTableColumn<FieldDefModel, Boolean> getSingleColumn()
    {
        if (this.singleColumn == null)
        {
            this.singleColumn = new TreeTableColumn<>("FieldDefModel");
            this.singleColumn.setCellValueFactory((cellData) -> cellData.getValue().getValue().singleProperty());
        }
        return this.singleColumn;
    }

    public TreeTableColumn<FieldDefModel, ObservableList<FieldDefModel>> addChildsColumn(String title)
    {
        if (title != null)
        {
            getChildsColumn().setText(title);
        }
        getColumns().add(getChildsColumn());
        return getChildsColumn();
    }

    /**
     * A commit stores the list object produced by the editor, replacing the model's list rather
     * than changing its elements.
     */
    public void editableChildsColumn(Callback<TreeTableColumn<FieldDefModel, ObservableList<FieldDefModel>>, TreeTableCell<FieldDefModel, ObservableList<FieldDefModel>>> editor, EventHandler<CellEditEvent<FieldDefModel, ObservableList<FieldDefModel>>> eventHandler)
    {
        getChildsColumn().setEditable(editor != null);
        if (editor != null)
        {
            this.setEditable(true);
            getChildsColumn().setCellFactory(editor);
            getChildsColumn().setOnEditCommit((event) ->
            {
                event.getRowValue().getValue().setChilds(event.getNewValue());
                if (eventHandler != null)
                {
                    eventHandler.handle(event);
                }
            });
        }
    }

    /**
     * The whole child list is edited as one piece of text, so the converter must both render a
     * list and rebuild a new list from text.
     */
    public void editableChildsColumn(StringConverter<ObservableList<FieldDefModel>> converter, EventHandler<CellEditEvent<FieldDefModel, ObservableList<FieldDefModel>>> eventHandler)
    {
        Callback<TreeTableColumn<FieldDefModel, ObservableList<FieldDefModel>>, TreeTableCell<FieldDefModel, ObservableList<FieldDefModel>>> editor = null;
        if (converter != null)
        {
            editor = TextFieldTreeTableCell.<FieldDefModel, ObservableList<FieldDefModel>> forTreeTableColumn(converter);
        }
        this.editableChildsColumn(editor, eventHandler);
    }

    public TreeTableColumn<FieldDefModel, ObservableList<FieldDefModel>> getChildsColumn()
    {
        if (this.childsColumn == null)
        {
            this.childsColumn = new TreeTableColumn<>("FieldDefModel");
            // Shows the list held by childsProperty. This is only a cell value; it does not create
            // TreeItem children for the rows.
            this.childsColumn.setCellValueFactory((cellData) -> cellData.getValue().getValue().childsProperty());
        }
        return this.childsColumn;
    }

}
