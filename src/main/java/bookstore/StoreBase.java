/*
 * Holds one store response: an int status, a label and a body with three book lists, male, secret
 * and female. Every field is public and also has a getter and setter, so reads and writes through
 * either path see the same value. The three nested book types carry identical fields. Nothing is
 * validated or copied, so a list that is never set stays null.
 */
package bookstore;

import java.util.List;

public class StoreBase {
    public int status;
    public String label;
    /**
     * Stays null until setStore is called or the field is assigned directly.
     */
    public BodyBean store;

    public int getStatus() {
        return status;
    }

    public String getLabel() {
        return label;
    }

    public BodyBean getStore() {
        return store;
    }

    public void setStore(BodyBean store) {
        this.store = store;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Groups the three book lists. Each getter returns the very list object it holds, so a caller
     * who adds to or clears it changes this body too.
     */
    public static class BodyBean {

        public  List<MaleBean> male;

        public  List<SecretBean> secret;

        public List<MaleBean> getMale() {
            return male;
        }

        public List<SecretBean> getSecret() {
            return secret;
        }

        public List<FemaleBean> getFemale() {
            return female;
        }

        public  List<FemaleBean> female;

        public void setMale(List<MaleBean> male) {
            this.male = male;
        }

        public void setSecret(List<SecretBean> secret) {
            this.secret = secret;
        }

        public void setFemale(List<FemaleBean> female) {
            this.female = female;
        }

        /**
         * A null list prints as "null". Male and secret entries print with Object's default form,
         * because only FemaleBean overrides toString.
         */
        @Override
        public String toString(){
            return "BodyBean{" +
                    "female=" + female +
                    ", male=" + male +
                    ", secret=" + secret +
                    '}';
        }

        /**
         * The id here is a String, whereas ClassifyBookBean keeps its id as an int. Converting
         * between the two needs an explicit parse.
         */
        public static class MaleBean {

            public String fileName;

            public String id;

            public String name;

            public int type;

            public String downloadUrl;

            public String getFileName() {
                return fileName;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * An unset type reads as 0, since int fields default to 0.
             */
            public int getType() {
                return type;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setType(int type) {
                this.type = type;
            }

        }


        /**
         * Has the same five fields as MaleBean and FemaleBean, but without a toString override.
         */
        public static class SecretBean {

            public String fileName;

            public String id;

            public String name;

            public int type;

            public String downloadUrl;

            public String getFileName() {
                return fileName;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setType(int type) {
                this.type = type;
            }

        }


        /**
         * The only book type whose entries print readably inside BodyBean.toString.
         */
        public static class FemaleBean {

            public String fileName;

            public String id;

            public String name;

            public int type;

            public String downloadUrl;

            public String getFileName() {
                return fileName;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * The labels use snake_case names such as download_url, though the fields are
             * camelCase.
             */
            @Override
            public String toString() {
                return "FemaleBean{" +
                        "download_url='" + downloadUrl + '\'' +
                        ", file_name='" + fileName + '\'' +
                        ", id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", type=" + type +
                        '}';
            }
        }
    }
}
