/*
 * Models a three-level tree. Each JsonBean holds a firstName and its SecondBean list, each
 * SecondBean holds a name, an id and its ThirdBean list, and each ThirdBean holds a name and an
 * id. The fields have getters only and are filled by matching JSON keys to field names, so
 * renaming a field breaks parsing of address.json.
 */
package com.velrono.jb.bean;

import java.util.List;

/*
* assets/address.json的省-市-区数据,Gson解析
* */
public class JsonBean {
    private String firstName;
    private List<SecondBean> seconds;

    // 选择器显示的省名
    public String getPickerViewText() {
        return firstName;
    }

    public List<SecondBean> getSeconds() {
        return seconds;
    }

    /**
     * Second-level node: its name, its id and the ThirdBean children under it.
     */
    public static class SecondBean {
        private String secondName;
        private String secondId;
        private List<ThirdBean> thirds;

        public String getSecondName() {
            return secondName;
        }

        public String getSecondId() {
            return secondId;
        }

        public List<ThirdBean> getThirds() {
            return thirds;
        }
    }

    public static class ThirdBean {
        private String thirdName;
        private String thirdId;

        public String getThirdName() {
            return thirdName;
        }

        public String getThirdId() {
            return thirdId;
        }
    }
}
