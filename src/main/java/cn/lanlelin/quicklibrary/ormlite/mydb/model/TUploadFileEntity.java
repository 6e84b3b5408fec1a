/*
 * Maps one row of tb_upload_files that tracks a single file's upload, keyed by its local path. The
 * fields are private and are reached only through the getters and setters below. Sizes, progress,
 * status and time are plain stored values. No method here derives progress from completedSize and
 * totalSize or checks them against each other, so whoever updates one must update the others to
 * keep them consistent.
 */
package cn.lanlelin.quicklibrary.ormlite.mydb.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.j256.ormlite.field.DatabaseField;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 上传文件实体类
 *
 */

@DatabaseTable(tableName = "tb_upload_files")
public class TUploadFileEntity extends BaseModel {
    /**
     * 本地文件路径--主键
     */
    @DatabaseField(id = true)
    private String localPath;
    /**
     * 云端文件路径.
     */
    @DatabaseField
    private String url;
    /**
     * 本地文件名
     */
    @DatabaseField
    private String fileName;
    /**
     * 上传 增加标识
     */
    @DatabaseField
    private String identity;
    /**
     * 压缩文件路径
     */
    @DatabaseField
    private String compressPath;
    /**
     * 文件的总长度.
     */
    @DatabaseField
    private long totalSize;
    /**
     * 已完成的长度.
     */
    @DatabaseField
    private long completedSize;
    /**
     * 上传状态
     */
    @DatabaseField
    private int uploadStatus;
    /**
     * 进度长度
     */
    @DatabaseField
    private int progress;
    /**
     * 上传时间
     */
    @DatabaseField
    private long uploadTime;

    /**
     * Length already uploaded, kept alongside totalSize for resuming or showing progress.
     */
    public long getCompletedSize() {
        return completedSize;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getIdentity() {
        return identity;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getProgress() {
        return progress;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Stored as given, with no check that it stays within totalSize.
     */
    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * localPath is the primary key, so changing it makes the object map to a different row rather
     * than renaming the existing one.
     */
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Stored as given; no range is enforced here.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Raw status code; this class gives the values no meaning.
     */
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
