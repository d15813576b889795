package qm.rndchina.com.home.bean;

/**
 * One city of assets/city_list.json: name, first letter of its pinyin and id (linkageid).
 * SelectCityActivity reads name and letter directly.
 */
public class CityModel {

    public String name;
    public String letter;
    public String linkageid;

    public String getName() {
        return name;
    }

    public String getLetter() {
        return letter;
    }

    public String getLinkageid() {
        return linkageid;
    }
}
