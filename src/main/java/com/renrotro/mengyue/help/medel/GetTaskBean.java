/*
 * Holds four string fields for one task entry, each stored and returned unchanged through a getter
 * and setter pair, so any field never set reads back as null.
 */
package com.renrotro.mengyue.help.medel;

public class GetTaskBean {
    private String id;
    private String imagePath;
    /**
     * sex is kept as a string here, while the sex update body stores it as an int.
     */
    private String sex;
    private String taskTyeName;

    public String getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSex() {
        return sex;
    }

    public String getTaskTyeName() {
        return taskTyeName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTaskTyeName(String taskTyeName) {
        this.taskTyeName = taskTyeName;
    }
}
