package com.oblano.securefolder.safefolder.vaultapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tblToDoList")
public class ToDoList implements Serializable {

    /**
     * ORMLite needs this no-argument constructor to build an instance before it fills the fields
     * from a row.
     */
    public ToDoList() {
    }

    /**
     * The database assigns this value on insert, and ORMLite's create writes it back into the
     * object, so an id set beforehand is not used for the new row.
     */
    @DatabaseField(columnName = "id",generatedId = true)
    private int id;

    @DatabaseField(columnName = "title")
    private String title;

    @DatabaseField(columnName = "dateTodo")
    private Long dateTodo;

    @DatabaseField(columnName = "timeTodo")
    private Long timeTodo;

    @DatabaseField(columnName = "repeatTodo")
    private String repeatTodo;

    @DatabaseField(columnName = "remindertext")
    private String remindertext;

    /**
     * There is no setter, so in this class only the full constructor and ORMLite's row reads
     * assign it.
     */
    @DatabaseField(columnName = "isChecked")
    private boolean isChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getDateTodo() {
        return dateTodo;
    }

    public void setDateTodo(Long dateTodo) {
        this.dateTodo = dateTodo;
    }

    public Long getTimeTodo() {
        return timeTodo;
    }

    public void setTimeTodo(Long timeTodo) {
        this.timeTodo = timeTodo;
    }

    public String getRepeatTodo() {
        return repeatTodo;
    }

    public void setRepeatTodo(String repeatTodo) {
        this.repeatTodo = repeatTodo;
    }

    public String getRemindertext() {
        return remindertext;
    }

    public void setRemindertext(String remindertext) {
        this.remindertext = remindertext;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The id given here is replaced by the generated one when the object is inserted with create.
     */
    public ToDoList(int id, String title, Long dateTodo, Long timeTodo, String repeatTodo, String remindertext, boolean isChecked) {
        this.id = id;
        this.title = title;
        this.dateTodo = dateTodo;
        this.timeTodo = timeTodo;
        this.repeatTodo = repeatTodo;
        this.remindertext = remindertext;
        this.isChecked = isChecked;
    }

    @Override
    public String toString() {
        return "ToDoList{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", dateTodo=" + dateTodo +
                ", timeTodo=" + timeTodo +
                ", repeatTodo='" + repeatTodo + '\'' +
                ", remindertext='" + remindertext + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
