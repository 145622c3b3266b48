/*
 * Holds a widget's id, URL and ParametreWidget parameters. getWidgetFromId finds a widget by id in
 * the list held by the GlobalDatas singleton.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.brameLia.Coeur.GlobalDatas;

import java.util.ArrayList;

public class Widget {

    private String id;
    private String url;
    private ParametreWidget params;

    public Widget(String id,String url,ParametreWidget param){
        this.id=id;
        this.url=url;
        this.params=param;
}

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public ParametreWidget getParam() {
        return params;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setListeParams(ParametreWidget params) {
        this.params = params;
    }
    /**
     * Scans the whole global list without stopping at a match, so when ids repeat the last match
     * is returned. It returns null when nothing matches, and a widget with a null id throws on
     * equals.
     */
    public static Widget getWidgetFromId(String object_id) {
        ArrayList<Widget> listeWidget=GlobalDatas.getInstance().getListeWidget();
        Widget leWidget=null;
        for (int i=0;i<listeWidget.size();i++){
            if(listeWidget.get(i).getId().equals(object_id)){
                leWidget=listeWidget.get(i);
            }
        }
        return leWidget;
    }
}
