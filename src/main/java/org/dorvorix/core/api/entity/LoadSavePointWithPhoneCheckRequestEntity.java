/*
 * Passes three strings, language id, phone number and code, to the inherited addParameter, each
 * under a key named like its setter.
 */
package org.dorvorix.core.api.entity;

public class LoadSavePointWithPhoneCheckRequestEntity extends QueryEntityBase {

    public void setLangId(String langId) {
        addParameter("langId", langId);
    }

    public void setPhoneNum(String phoneNum) {
        addParameter("phoneNum", phoneNum);
    }

    public void setCode(String code) {
        addParameter("code", code);
    }
}
