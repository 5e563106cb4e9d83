/*
 * Holds one command string as a Room row in the cmddata table, with a status, an execution index,
 * an execution count and an updateAt value. It is not Parcelable and declares no constructor, so
 * Room creates rows with the default constructor and fills them through the setters. New objects
 * start with status "0", executeIndex -1 and executeNum 0.
 */
package com.cydavio.wit.newpad.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(
        tableName = "cmddata",
        indices = {@Index(value = {"updateAt"}, unique = true)})
public class CmdDataEntity {

    // 自增id
    @PrimaryKey(autoGenerate = true)
    private long id;

    // 命令
    @ColumnInfo(name = "cmd")
    private String cmd;

    // 状态
    @ColumnInfo(name = "status")
    private String status = "0";

    // 执行索引
    @ColumnInfo(name = "executeIndex")
    private int executeIndex = -1;

    // 执行次数
    @ColumnInfo(name = "executeNum")
    private int executeNum = 0;

    // Covered by a unique index, so no two rows can share one updateAt value; new objects start at
    // 0.
    @ColumnInfo(name = "updateAt")
    private long updateAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getExecuteIndex() {
        return executeIndex;
    }

    public void setExecuteIndex(int executeIndex) {
        this.executeIndex = executeIndex;
    }

    // Returns the int boxed as Integer; setExecuteNum unboxes its argument, so passing null throws
    // NullPointerException.
    public Integer getExecuteNum() {
        return executeNum;
    }

    public void setExecuteNum(Integer executeNum) {
        this.executeNum = executeNum;
    }

    public Long getUpdateAt() {
        return updateAt;
    }

    // Unboxes into a long field, so a null argument throws NullPointerException.
    public void setUpdateAt(Long updateAt) {
        this.updateAt = updateAt;
    }

    @NonNull
    @Override
    public String toString() {
        return "CmdDataEntity{" +
                "id=" + id +
                ", cmd='" + cmd + '\'' +
                ", status='" + status + '\'' +
                ", executeIndex=" + executeIndex +
                ", executeNum=" + executeNum +
                ", updateAt=" + updateAt +
                '}';
    }
}
