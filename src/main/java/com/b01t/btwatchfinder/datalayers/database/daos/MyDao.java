/*
 * Declares storage operations on per-app settings records: listing all, lookup and existence check
 * by package name, insert, update and delete.
 */
package com.b01t.btwatchfinder.datalayers.database.daos;

import com.b01t.btwatchfinder.datalayers.models.AppModel;

import java.util.List;

public interface MyDao {
    List<AppModel> getAppsList();

    AppModel getAppModel(String packageName);

    void insertApp(AppModel model);

    void updateModel(AppModel appModel);

    boolean isAppExist(String packageName);

    void deleteUnInstalledApps(String packageName);


}
