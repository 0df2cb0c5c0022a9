/*
 * Receives department-selection results: a title, province or city lists of ProvinceOrgInfo, plain
 * option strings, loading start and end, and the request-failed and empty outcomes.
 */
package com.example.zxjt108.ui.activity.callback;

import com.example.zxjt108.engine.beaninfor.GetDepartment;

import java.util.ArrayList;

public interface DepartmentView {
    void showTitle(String resultTitle);
    void showProvinces(ArrayList<GetDepartment.ProvinceOrgBean.ProvinceOrgInfo> provinces);
    void showOptions(String[] options);
    void showCities(ArrayList<GetDepartment.ProvinceOrgBean.ProvinceOrgInfo> departments);
    void showLoading();
    void hideLoading();
    void onRequestFailed();
    void onEmpty();
    
}
