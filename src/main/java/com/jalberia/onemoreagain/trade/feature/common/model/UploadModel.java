/*
 * Holds the metadata of one uploaded file as private fields with paired getters and setters and no
 * logic, so every value set is returned unchanged. Unset numbers read as 0 and unset strings as
 * null.
 */
package com.jalberia.onemoreagain.trade.feature.common.model;

public class UploadModel {
    private long resourceId;
    private long uploaderId;
    private String uploadDate;
    private String srcFileName;
    private String fileFormat;
    /**
     * fileSize is an int, so it holds at most 2,147,483,647 in whatever unit the supplier uses.
     */
    private int fileSize;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * status and relevancyNumber are declared between accessors, which has no effect. The class
     * gives their values no meaning.
     */
    private int status;
    private int relevancyNumber;

    public int getRelevancyNumber() {
        return relevancyNumber;
    }

    public void setRelevancyNumber(int relevancyNumber) {
        this.relevancyNumber = relevancyNumber;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * savePath is a plain string, and nothing here checks that it names an existing location.
     */
    private String savePath;

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public long getUploaderId() {
        return uploaderId;
    }

    public void setUploaderId(long uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getSrcFileName() {
        return srcFileName;
    }

    public void setSrcFileName(String srcFileName) {
        this.srcFileName = srcFileName;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
