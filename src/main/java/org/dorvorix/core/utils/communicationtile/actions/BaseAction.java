/*
 * Base for runnable, parcelable actions carrying a message, a link id, an account id and an
 * optional Kotlin post-action callback; subclasses supply run and may add parcel fields after the
 * base ones.
 */
package org.dorvorix.core.utils.communicationtile.actions;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BaseAction implements Runnable, Parcelable {

  protected String message;

  protected Long linkId;

  private Long accountId;

  Function0<Unit> postAction;

  public BaseAction() {}

  /**
   * Reads the message, then the link id, matching the order writeToParcel writes them; readValue
   * keeps a null link id as null.
   */
  public BaseAction(Parcel parcel) {
    message = parcel.readString();
    linkId = (Long) parcel.readValue(Long.class.getClassLoader());
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public Long getLinkId() {
    return linkId;
  }

  public void setLinkId(Long linkId) {
    this.linkId = linkId;
  }

  public Long getAccountId() {
    return accountId;
  }

  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  public Function0<Unit> getPostAction() {
    return postAction;
  }

  public void setPostAction(Function0<Unit> postAction) {
    this.postAction = postAction;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(message);
    dest.writeValue(linkId);
  }

  /**
   * Returns an anonymous action whose run does nothing, usable where an action is required but no
   * work is wanted.
   */
  public static BaseAction empty() {
    return new BaseAction() {

      @Override
      public void run() {
        // do nothing
      }
    };
  }
}
