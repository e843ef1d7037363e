/*
 * Holds one entry of a manuals listing in plain mutable fields: a folder or file flag pair,
 * identifiers, display text, file metadata, link details and four share or download flags kept as
 * strings. Callers fill it through setters and read it back through getters. Nothing is computed
 * except getFileName, which returns the label. setFolder and setFiles are second names for
 * setIsFolder and setIsFiles and write the same fields.
 */
package competent.groove.feetport.ui.manuals.model;

import kotlin.jvm.internal.Intrinsics;

public final class ManualModel {
  /**
   * Both flags start false and are independent, so an entry can have both set, neither, or just
   * one; nothing here keeps them exclusive.
   */
  private boolean isFolder;
  private boolean isFiles;

  /**
   * This field and the other null-initialised ones (model_type, levels_name, url, file_label_name,
   * topic_id and the four is_ fields) read back as null until a setter runs, and their setters
   * store null as given.
   */
  private String level_id;

  private String model_type;

  private String levels_name;

  private String url;

  /**
   * Like every field given "" here, this one can only hold a non-null string because its setter
   * refuses null, so a fresh model returns "" from its getter rather than null.
   */
  private String file_id = "";

  private String file_label_name;

  private String topic_id;

  private String type = "";

  private String label = "";

  private String prefix = "";

  private String key = "";

  private String lastModified = "";

  private String eTag = "";

  private String size = "";

  private String modified_at = "";

  private String link = "";

  private String title = "";

  private String description = "";

  private String image = "";

  private String local_path = "";

  private String validation = "";

  private String min_time_to_read = "";

  private String time_to_read = "";

  /**
   * The four share and download flags are strings, not booleans, and they start null; their
   * setters store whatever text is passed, null included.
   */
  private String is_download;

  private String is_internal_share;

  private String is_external_share;

  private String is_share;

  /**
   * setIsFiles and setIsFolder are the only writers of the two booleans; setFiles and setFolder
   * further down route through them.
   */
  public final void setIsFiles(boolean z) {
    isFiles = z;
  }

  public final void setIsFolder(boolean z) {
    isFolder = z;
  }

  public final void setImage(String str) {
    // Only setters of fields that start as "" call Intrinsics.checkNotNullParameter. Setters of the null-initialised
    // fields assign the argument directly.
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    image = str;
  }

  public final void setKey(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    key = str;
  }

  public final void setLabel(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    label = str;
  }

  public final void setLastModified(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    lastModified = str;
  }

  public final void setLevelId(String str) {
    level_id = str;
  }

  public final void setLevelsName(String str) {
    levels_name = str;
  }

  public final void setLink(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    link = str;
  }

  public final void setLocalPath(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    local_path = str;
  }

  public final void setMinTimeToRead(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    min_time_to_read = str;
  }

  public final void setModelType(String str) {
    model_type = str;
  }

  public final void setModifiedAt(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    modified_at = str;
  }

  public final void setPrefix(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    prefix = str;
  }

  public final void setSize(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    size = str;
  }

  public final void setTimeToRead(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    time_to_read = str;
  }

  public final void setTitle(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    title = str;
  }

  public final void setTopicId(String str) {
    topic_id = str;
  }

  public final void setType(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    type = str;
  }

  public final void setUrl(String str) {
    url = str;
  }

  public final void setValidation(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    validation = str;
  }

  public final void setIsDownload(String str) {
    is_download = str;
  }

  public final void setIsExternalShare(String str) {
    is_external_share = str;
  }

  public final void setIsInternalShare(String str) {
    is_internal_share = str;
  }

  public final void setIsShare(String str) {
    is_share = str;
  }

  public final String getDescription() {
    return description;
  }

  public final String getFileId() {
    return file_id;
  }

  public final String getImage() {
    return image;
  }

  public final String getKey() {
    return key;
  }

  public final String getLabel() {
    return label;
  }

  public final String getLevelId() {
    return level_id;
  }

  public final String getLevelsName() {
    return levels_name;
  }

  public final String getLink() {
    return link;
  }

  public final String getLocalPath() {
    return local_path;
  }

  public final String getModelType() {
    return model_type;
  }

  public final String getTimeToRead() {
    return time_to_read;
  }

  public final String getTitle() {
    return title;
  }

  public final String getTopicId() {
    return topic_id;
  }

  public final String getType() {
    return type;
  }

  /**
   * Returns null on a model whose url was never set, unlike link, which starts as "".
   */
  public final String getUrl() {
    return url;
  }

  public final String getValidation() {
    return validation;
  }

  public final boolean isFiles() {
    return isFiles;
  }

  public final boolean isFolder() {
    return isFolder;
  }

  public final String getIsDownload() {
    return is_download;
  }

  public final String getIsExternalShare() {
    return is_external_share;
  }

  public final String getIsInternalShare() {
    return is_internal_share;
  }

  public final String getIsShare() {
    return is_share;
  }

  public final void setDescription(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    description = str;
  }

  public final void setETag(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    eTag = str;
  }

  public final void setFileId(String str) {
    Intrinsics.checkNotNullParameter(str, "<set-?>");
    file_id = str;
  }

  public final void setFileLabelName(String str) {
    file_label_name = str;
  }

  public final String getLastModified() {
    return lastModified;
  }

  public final String getETag() {
    return eTag;
  }

  public final String getSize() {
    return size;
  }

  public final String getModifiedAt() {
    return modified_at;
  }

  public final String getPrefix() {
    return prefix;
  }

  public final String getMinTimeToRead() {
    return min_time_to_read;
  }

  public final String getFileLabelName() {
    return file_label_name;
  }

  /**
   * Same effect as setIsFolder because it delegates to it, so any change made to setIsFolder also
   * applies through this name.
   */
  public final void setFolder(boolean z) {
    setIsFolder(z);
  }

  /**
   * Delegates to setIsFiles in the same way.
   */
  public final void setFiles(boolean z) {
    setIsFiles(z);
  }

  /** The name a link or file is saved under: its label. */
  public final String getFileName() {
    return label;
  }
}
