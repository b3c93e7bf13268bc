/*
 * JUnit tests for FieldDefModelTreeTable that run on the JavaFX application thread. startToolkit
 * starts the platform once for the class. onFx builds a fresh table whose root has one child row,
 * runs the test body, waits for it and rethrows any failure. commit fires a synthetic edit-commit
 * event on a column at row 1, which is the child row because the expanded root sits at row 0. The
 * tests cover column titles and cell data, edits reaching the model before the handler runs, and a
 * null editor or converter making only that column read-only.
 */
package org.dorratec.web.srcgen.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableCell;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTablePosition;
import javafx.util.StringConverter;
import javafx.util.converter.BooleanStringConverter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FieldDefModelTreeTableTest
{
    /**
     * Each onFx call reassigns both fields, so a body sees only the table and child row built for
     * it.
     */
    private FieldDefModelTreeTable table;

    private FieldDefModel child;

    /**
     * Platform.startup throws IllegalStateException when the toolkit is already running, for
     * example because another test class started it in the same JVM, so that case counts as
     * started. The ten-second wait makes a hung startup fail instead of blocking.
     */
    @BeforeAll
    static void startToolkit() throws Exception
    {
        CompletableFuture<Void> started = new CompletableFuture<>();
        try
        {
            Platform.startup(() -> started.complete(null));
        }
        catch (IllegalStateException alreadyStarted)
        {
            started.complete(null);
        }
        started.get(10, TimeUnit.SECONDS);
    }

    /**
     * Runs the test body on the FX thread after building a table whose root has one child row.
     */
    private void onFx(Runnable body) throws Exception
    {
        CompletableFuture<Void> done = new CompletableFuture<>();
        // Controls are built and edited on the FX thread. Any Throwable, including a failed
        // assertion, goes into the future, so done.get rethrows it wrapped in an
        // ExecutionException and the test fails.
        Platform.runLater(() ->
        {
            try
            {
                TreeItem<FieldDefModel> root = new TreeItem<>(new FieldDefModel());
                child = new FieldDefModel();
                root.getChildren().add(new TreeItem<>(child));
                // Expanding the root puts the child at row index 1, which commit relies on.
                root.setExpanded(true);
                table = new FieldDefModelTreeTable();
                table.setRoot(root);
                body.run();
                done.complete(null);
            }
            catch (Throwable failure)
            {
                done.completeExceptionally(failure);
            }
        });
        done.get(10, TimeUnit.SECONDS);
    }

    private <T> void commit(TreeTableColumn<FieldDefModel, T> column, T newValue)
    {
        // Firing the event at the column runs its registered edit-commit handlers directly,
        // without opening a cell editor.
        Event.fireEvent(column, new TreeTableColumn.CellEditEvent<>(table, new TreeTablePosition<>(table, 1, column), TreeTableColumn.editCommitEvent(), newValue));
    }

    @Test
    void addedColumnsShowTitlesAndFollowTheModel() throws Exception
    {
        onFx(() ->
        {
            TreeTableColumn<FieldDefModel, String> name = table.addNameColumn("Name");
            TreeTableColumn<FieldDefModel, String> type = table.addTypeColumn(null);
            assertEquals(List.of(name, type), table.getColumns());
            assertEquals("Name", name.getText());
            // A null title gives the text "FieldDefModel".
            assertEquals("FieldDefModel", type.getText());
            child.setType("int");
            // Cell data is read from the model when it is requested, so a value set after the
            // column was added still shows.
            assertEquals("int", type.getCellData(1));
        });
    }

    @Test
    void textEditWritesTheModelBeforeTheHandler() throws Exception
    {
        onFx(() ->
        {
            // A one-element array lets the lambda store a value, because captured locals must be
            // effectively final.
            String[] seen = new String[1];
            table.editableNameColumn((event) -> seen[0] = event.getRowValue().getValue().nameProperty().get());
            // Making one column editable also turns on the table's own flag; without it, no cell
            // could start editing.
            assertTrue(table.isEditable());
            assertTrue(table.getNameColumn().isEditable());
            commit(table.getNameColumn(), "title");
            assertEquals("title", child.nameProperty().get());
            assertEquals("title", seen[0]);
        });
    }

    @Test
    void convertedEditsReachTheModelAndNullConverterIsReadOnly() throws Exception
    {
        onFx(() ->
        {
            // A null handler is accepted, and the converted value is still written into the model.
            table.editableAllowPlaceHolderColumn(new BooleanStringConverter(), null);
            commit(table.getAllowPlaceHolderColumn(), Boolean.TRUE);
            assertEquals(Boolean.TRUE, child.allowPlaceHolderProperty().get());

            child.setChilds(FXCollections.observableArrayList(new FieldDefModel()));
            ObservableList<FieldDefModel> childs = FXCollections.observableArrayList();
            // The childs column takes a cell factory instead of a converter. The committed list is
            // stored as the same reference and replaces the list set above rather than being
            // copied into it.
            table.editableChildsColumn((column) -> new TreeTableCell<>(), null);
            commit(table.getChildsColumn(), childs);
            assertSame(childs, child.childsProperty().get());

            table.editableParentColumn((StringConverter<ControlDefModel>) null, null);
            assertFalse(table.getParentColumn().isEditable());
        });
    }

    @Test
    void nullEditorTurnsOnlyTheColumnOffAndKeepsTheHandler() throws Exception
    {
        onFx(() ->
        {
            int[] calls = new int[1];
            table.editableNameColumn((event) -> calls[0]++);
            // This second call, with a null editor, turns off only this column while the table
            // stays editable. Its handler is not registered, so on the commit of "kept" the model
            // still updates and only the first handler runs, once.
            table.editableNameColumn(null, (event) -> calls[0] += 100);
            assertFalse(table.getNameColumn().isEditable());
            assertTrue(table.isEditable());
            commit(table.getNameColumn(), "kept");
            assertEquals("kept", child.nameProperty().get());
            assertEquals(1, calls[0]);
        });
    }
}
