package com.peltebex.ppt.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Same field names as MyAngleBean, but with nested classes in place of the BasePartBean
 * subclasses. The javadoc below is one sample document with two entries per list. TestBean and
 * its nested classes are Serializable, so a filled bean can be passed whole.
 */
public class TestBean implements Serializable
{

    /**
     * MainTable : {"items1":["items1 value [0]","items1 value [1]"],"items2":["items2 value [0]","items2 value [1]"],
     * "items3":["items3 value [0]","items3 value [1]"],"items4":["items4 value [0]","items4 value
     * [1]"],"items5":["items5 value [0]","items5 value [1]"],"items6":["items6 value [0]","items6 value
     * [1]"],"items7":["items7 value [0]","items7 value [1]"],"items8":["items8 value [0]","items8 value [1]"]}
     * Tstage : {"items1":["items1 value [0]","items1 value [1]"],"items2":["items2 value [0]","items2 value
     * [1]"],"items3":["items3 value [0]","items3 value [1]"],"items4":["items4 value [0]","items4 value
     * [1]"],"items5":["items5 value [0]","items5 value [1]"],"items6":["items6 value [0]","items6 value
     * [1]"],"items7":["items7 value [0]","items7 value [1]"],"items8":["items8 value [0]","items8 value [1]"]}
     * attendance : Attendance text
     * banquetHall : BanquetHall text
     * displayTable : {"items1":["items1 value [0]","items1 value [1]"],"items2":["items2 value [0]","items2 value
     * [1]"],"items3":["items3 value [0]","items3 value [1]"],"items4":["items4 value [0]","items4 value
     * [1]"],"items5":["items5 value [0]","items5 value [1]"],"items6":["items6 value [0]","items6 value
     * [1]"],"items7":["items7 value [0]","items7 value [1]"],"items8":["items8 value [0]","items8 value [1]"]}
     * greetingArriving : GreetingArriving text
     * guestTable : {"items1":["items1 value [0]","items1 value [1]"],"items2":["items2 value [0]","items2 value
     * [1]"],"items3":["items3 value [0]","items3 value [1]"],"items4":["items4 value [0]","items4 value
     * [1]"],"items5":["items5 value [0]","items5 value [1]"],"items6":["items6 value [0]","items6 value
     * [1]"],"items7":["items7 value [0]","items7 value [1]"],"items8":["items8 value [0]","items8 value [1]"]}
     * lamplightReference : {"lamplightContent":["lamplightContent value [0]","lamplightContent value
     * [1]"],"lamplightName":["lamplightName value [0]","lamplightName value [1]"],
     * "lamplightNumber":["lamplightNumber value [0]","lamplightNumber value [1]"]}
     * prop : {"items1":["items1 value [0]","items1 value [1]"],"items2":["items2 value [0]","items2 value
     * [1]"],"items3":["items3 value [0]","items3 value [1]"],"items4":["items4 value [0]","items4 value
     * [1]"],"items5":["items5 value [0]","items5 value [1]"],"items6":["items6 value [0]","items6 value
     * [1]"],"items7":["items7 value [0]","items7 value [1]"],"items8":["items8 value [0]","items8 value [1]"]}
     * stage : {"items1":["items1 value [0]","items1 value [1]"],"items2":["items2 value [0]","items2 value
     * [1]"],"items3":["items3 value [0]","items3 value [1]"],"items4":["items4 value [0]","items4 value
     * [1]"],"items5":["items5 value [0]","items5 value [1]"],"items6":["items6 value [0]","items6 value
     * [1]"],"items7":["items7 value [0]","items7 value [1]"],"items8":["items8 value [0]","items8 value [1]"]}
     * sweetmeatsArea : sweetmeatsArea value [1]
     * sweetmeatsTable : {"items1":["items1 value [0]","items1 value [1]"],"items2":["items2 value [0]","items2 value
     * [1]"],"items3":["items3 value [0]","items3 value [1]"],"items4":["items4 value [0]","items4 value
     * [1]"],"items5":["items5 value [0]","items5 value [1]"],"items6":["items6 value [0]","items6 value
     * [1]"],"items7":["items7 value [0]","items7 value [1]"],"items8":["items8 value [0]","items8 value
     * [1]"]}
     * themecolors : themecolors value [1]
     * weddingProfile : {"weddingIntroduce":"weddingIntroduce value [1]","weddingTheme":"weddingTheme value [1]"}
     * floricultureReference : ["string-1","string2"]
     * propReference : ["string-1","string2"]
     * visionSystem : ["string-1","string2"]
     */

    private MainTable                MainTable;
    /**
     * Field Tstage holds a TstageTable; the sample key is "Tstage", not the class name.
     */
    private TstageTable              Tstage;
    /**
     * attendance, banquetHall, greetingArriving, sweetmeatsArea and themecolors are plain strings
     * in the sample, not lists.
     */
    private String                   attendance;
    private String                   banquetHall;
    /**
     * DisplayTable and GuestTable share MainTable's items1 to items8 shape but are separate
     * classes, so a value of one cannot be assigned to a field of another.
     */
    private DisplayTable               displayTable;
    private String                   greetingArriving;
    private GuestTable                 guestTable;
    /**
     * The only nested type with named lists instead of items1 to items8.
     */
    private LamplightReference       lamplightReference;
    /**
     * Field prop holds a PropTable, unrelated to the PropBean of this package.
     */
    private PropTable                      prop;
    /**
     * Likewise stage holds a StageTable, unrelated to StageBean.
     */
    private StageTable                     stage;
    private String                   sweetmeatsArea;
    /**
     * SweetmeatsTable here is a nested class, unrelated to SweetmeatsTableBean.
     */
    private SweetmeatsTable         sweetmeatsTable;
    private String                   themecolors;
    /**
     * Two plain strings, the same pair of names WeddingProfileBean holds.
     */
    private WeddingProfile           weddingProfile;
    private List<String>             floricultureReference;
    private List<String>             propReference;
    private List<String>             visionSystem;

    /**
     * In the return statement MainTable names the field; in the return type it names the nested
     * class. That is why the shared name compiles.
     */
    public MainTable getMainTable()
    {
        return MainTable;
    }

    /**
     * Parameter MainTable hides the field, so this. is required; without it the parameter would be
     * assigned to itself.
     */
    public void setMainTable(MainTable MainTable)
    {
        this.MainTable = MainTable;
    }

    public TstageTable getTstage()
    {
        return Tstage;
    }

    /**
     * Same hiding as setMainTable: parameter Tstage hides the field.
     */
    public void setTstage(TstageTable Tstage)
    {
        this.Tstage = Tstage;
    }

    public String getAttendance()
    {
        return attendance;
    }

    public void setAttendance(String attendance)
    {
        this.attendance = attendance;
    }

    public String getBanquetHall()
    {
        return banquetHall;
    }

    public void setBanquetHall(String banquetHall)
    {
        this.banquetHall = banquetHall;
    }

    public DisplayTable getDisplayTable()
    {
        return displayTable;
    }

    public void setDisplayTable(DisplayTable displayTable)
    {
        this.displayTable = displayTable;
    }

    public String getGreetingArriving()
    {
        return greetingArriving;
    }

    public void setGreetingArriving(String greetingArriving)
    {
        this.greetingArriving = greetingArriving;
    }

    public GuestTable getGuestTable()
    {
        return guestTable;
    }

    public void setGuestTable(GuestTable guestTable)
    {
        this.guestTable = guestTable;
    }

    public LamplightReference getLamplightReference()
    {
        return lamplightReference;
    }

    public void setLamplightReference(LamplightReference lamplightReference)
    {
        this.lamplightReference = lamplightReference;
    }

    public PropTable getProp()
    {
        return prop;
    }

    public void setProp(PropTable prop)
    {
        this.prop = prop;
    }

    public StageTable getStage()
    {
        return stage;
    }

    public void setStage(StageTable stage)
    {
        this.stage = stage;
    }

    public String getSweetmeatsArea()
    {
        return sweetmeatsArea;
    }

    public void setSweetmeatsArea(String sweetmeatsArea)
    {
        this.sweetmeatsArea = sweetmeatsArea;
    }

    public SweetmeatsTable getSweetmeatsTable()
    {
        return sweetmeatsTable;
    }

    public void setSweetmeatsTable(SweetmeatsTable sweetmeatsTable)
    {
        this.sweetmeatsTable = sweetmeatsTable;
    }

    /**
     * Named getThemecolors here, while MyAngleBean uses getThemeColors; code moved between the two
     * beans must rename the call.
     */
    public String getThemecolors()
    {
        return themecolors;
    }

    public void setThemecolors(String themecolors)
    {
        this.themecolors = themecolors;
    }

    public WeddingProfile getWeddingProfile()
    {
        return weddingProfile;
    }

    public void setWeddingProfile(WeddingProfile weddingProfile)
    {
        this.weddingProfile = weddingProfile;
    }

    public List<String> getFloricultureReference()
    {
        return floricultureReference;
    }

    /**
     * Stores the caller's list itself; changing that list later changes this bean.
     */
    public void setFloricultureReference(List<String> floricultureReference)
    {
        this.floricultureReference = floricultureReference;
    }

    public List<String> getPropReference()
    {
        return propReference;
    }

    public void setPropReference(List<String> propReference)
    {
        this.propReference = propReference;
    }

    public List<String> getVisionSystem()
    {
        return visionSystem;
    }

    public void setVisionSystem(List<String> visionSystem)
    {
        this.visionSystem = visionSystem;
    }

    /**
     * Field order differs from MyAngleBean.toString: here the three string lists come last. Nested
     * classes don't override toString, so they print as class name and hash code, not their items.
     * Null fields print as "null".
     */
    @Override
    public String toString()
    {
        return "TestBean{" +
                "MainTable=" + MainTable +
                ", Tstage=" + Tstage +
                ", attendance='" + attendance + '\'' +
                ", banquetHall='" + banquetHall + '\'' +
                ", displayTable=" + displayTable +
                ", greetingArriving='" + greetingArriving + '\'' +
                ", guestTable=" + guestTable +
                ", lamplightReference=" + lamplightReference +
                ", prop=" + prop +
                ", stage=" + stage +
                ", sweetmeatsArea='" + sweetmeatsArea + '\'' +
                ", sweetmeatsTable=" + sweetmeatsTable +
                ", themecolors='" + themecolors + '\'' +
                ", weddingProfile=" + weddingProfile +
                ", floricultureReference=" + floricultureReference +
                ", propReference=" + propReference +
                ", visionSystem=" + visionSystem +
                '}';
    }

    /**
     * Eight string lists, items1 to items8. The sample shows two entries each, but nothing here
     * fixes a list's length or requires any list to be non-null. Being static, it can be built
     * without a TestBean instance.
     */
    public static class MainTable implements Serializable
    {
        /**
         * items1 : ["items1 value [0]","items1 value [1]"]
         * items2 : ["items2 value [0]","items2 value [1]"]
         * items3 : ["items3 value [0]","items3 value [1]"]
         * items4 : ["items4 value [0]","items4 value [1]"]
         * items5 : ["items5 value [0]","items5 value [1]"]
         * items6 : ["items6 value [0]","items6 value [1]"]
         * items7 : ["items7 value [0]","items7 value [1]"]
         * items8 : ["items8 value [0]","items8 value [1]"]
         */

        private List<String> items1;
        /**
         * Each list stays null until its setter is called; getters return it unchanged.
         */
        private List<String> items2;
        private List<String> items3;
        private List<String> items4;
        private List<String> items5;
        private List<String> items6;
        private List<String> items7;
        private List<String> items8;

        public List<String> getItems1()
        {
            return items1;
        }

        public void setItems1(List<String> items1)
        {
            this.items1 = items1;
        }

        public List<String> getItems2()
        {
            return items2;
        }

        public void setItems2(List<String> items2)
        {
            this.items2 = items2;
        }

        public List<String> getItems3()
        {
            return items3;
        }

        public void setItems3(List<String> items3)
        {
            this.items3 = items3;
        }

        public List<String> getItems4()
        {
            return items4;
        }

        public void setItems4(List<String> items4)
        {
            this.items4 = items4;
        }

        public List<String> getItems5()
        {
            return items5;
        }

        public void setItems5(List<String> items5)
        {
            this.items5 = items5;
        }

        public List<String> getItems6()
        {
            return items6;
        }

        public void setItems6(List<String> items6)
        {
            this.items6 = items6;
        }

        public List<String> getItems7()
        {
            return items7;
        }

        public void setItems7(List<String> items7)
        {
            this.items7 = items7;
        }

        public List<String> getItems8()
        {
            return items8;
        }

        public void setItems8(List<String> items8)
        {
            this.items8 = items8;
        }

    }

    /**
     * Same shape as MainTable but a distinct class; no common supertype links the eight-list
     * tables.
     */
    public static class TstageTable implements Serializable
    {
        /**
         * items1 : ["items1 value [0]","items1 value [1]"]
         * items2 : ["items2 value [0]","items2 value [1]"]
         * items3 : ["items3 value [0]","items3 value [1]"]
         * items4 : ["items4 value [0]","items4 value [1]"]
         * items5 : ["items5 value [0]","items5 value [1]"]
         * items6 : ["items6 value [0]","items6 value [1]"]
         * items7 : ["items7 value [0]","items7 value [1]"]
         * items8 : ["items8 value [0]","items8 value [1]"]
         */

        private List<String> items1;
        private List<String> items2;
        private List<String> items3;
        private List<String> items4;
        private List<String> items5;
        private List<String> items6;
        private List<String> items7;
        private List<String> items8;

        public List<String> getItems1()
        {
            return items1;
        }

        public void setItems1(List<String> items1)
        {
            this.items1 = items1;
        }

        public List<String> getItems2()
        {
            return items2;
        }

        public void setItems2(List<String> items2)
        {
            this.items2 = items2;
        }

        public List<String> getItems3()
        {
            return items3;
        }

        public void setItems3(List<String> items3)
        {
            this.items3 = items3;
        }

        public List<String> getItems4()
        {
            return items4;
        }

        public void setItems4(List<String> items4)
        {
            this.items4 = items4;
        }

        public List<String> getItems5()
        {
            return items5;
        }

        public void setItems5(List<String> items5)
        {
            this.items5 = items5;
        }

        public List<String> getItems6()
        {
            return items6;
        }

        public void setItems6(List<String> items6)
        {
            this.items6 = items6;
        }

        public List<String> getItems7()
        {
            return items7;
        }

        public void setItems7(List<String> items7)
        {
            this.items7 = items7;
        }

        public List<String> getItems8()
        {
            return items8;
        }

        public void setItems8(List<String> items8)
        {
            this.items8 = items8;
        }

    }

    /**
     * Repeats the MainTable shape; a change to the items layout must be made in each such class
     * separately.
     */
    public static class DisplayTable implements Serializable
    {
        /**
         * items1 : ["items1 value [0]","items1 value [1]"]
         * items2 : ["items2 value [0]","items2 value [1]"]
         * items3 : ["items3 value [0]","items3 value [1]"]
         * items4 : ["items4 value [0]","items4 value [1]"]
         * items5 : ["items5 value [0]","items5 value [1]"]
         * items6 : ["items6 value [0]","items6 value [1]"]
         * items7 : ["items7 value [0]","items7 value [1]"]
         * items8 : ["items8 value [0]","items8 value [1]"]
         */

        private List<String> items1;
        private List<String> items2;
        private List<String> items3;
        private List<String> items4;
        private List<String> items5;
        private List<String> items6;
        private List<String> items7;
        private List<String> items8;

        public List<String> getItems1()
        {
            return items1;
        }

        public void setItems1(List<String> items1)
        {
            this.items1 = items1;
        }

        public List<String> getItems2()
        {
            return items2;
        }

        public void setItems2(List<String> items2)
        {
            this.items2 = items2;
        }

        public List<String> getItems3()
        {
            return items3;
        }

        public void setItems3(List<String> items3)
        {
            this.items3 = items3;
        }

        public List<String> getItems4()
        {
            return items4;
        }

        public void setItems4(List<String> items4)
        {
            this.items4 = items4;
        }

        public List<String> getItems5()
        {
            return items5;
        }

        public void setItems5(List<String> items5)
        {
            this.items5 = items5;
        }

        public List<String> getItems6()
        {
            return items6;
        }

        public void setItems6(List<String> items6)
        {
            this.items6 = items6;
        }

        public List<String> getItems7()
        {
            return items7;
        }

        public void setItems7(List<String> items7)
        {
            this.items7 = items7;
        }

        public List<String> getItems8()
        {
            return items8;
        }

        public void setItems8(List<String> items8)
        {
            this.items8 = items8;
        }

    }

    /**
     * Matches the sample's guestTable object; same eight lists as MainTable.
     */
    public static class GuestTable implements Serializable
    {
        /**
         * items1 : ["items1 value [0]","items1 value [1]"]
         * items2 : ["items2 value [0]","items2 value [1]"]
         * items3 : ["items3 value [0]","items3 value [1]"]
         * items4 : ["items4 value [0]","items4 value [1]"]
         * items5 : ["items5 value [0]","items5 value [1]"]
         * items6 : ["items6 value [0]","items6 value [1]"]
         * items7 : ["items7 value [0]","items7 value [1]"]
         * items8 : ["items8 value [0]","items8 value [1]"]
         */

        private List<String> items1;
        private List<String> items2;
        private List<String> items3;
        private List<String> items4;
        private List<String> items5;
        private List<String> items6;
        private List<String> items7;
        private List<String> items8;

        public List<String> getItems1()
        {
            return items1;
        }

        public void setItems1(List<String> items1)
        {
            this.items1 = items1;
        }

        public List<String> getItems2()
        {
            return items2;
        }

        public void setItems2(List<String> items2)
        {
            this.items2 = items2;
        }

        public List<String> getItems3()
        {
            return items3;
        }

        public void setItems3(List<String> items3)
        {
            this.items3 = items3;
        }

        public List<String> getItems4()
        {
            return items4;
        }

        public void setItems4(List<String> items4)
        {
            this.items4 = items4;
        }

        public List<String> getItems5()
        {
            return items5;
        }

        public void setItems5(List<String> items5)
        {
            this.items5 = items5;
        }

        public List<String> getItems6()
        {
            return items6;
        }

        public void setItems6(List<String> items6)
        {
            this.items6 = items6;
        }

        public List<String> getItems7()
        {
            return items7;
        }

        public void setItems7(List<String> items7)
        {
            this.items7 = items7;
        }

        public List<String> getItems8()
        {
            return items8;
        }

        public void setItems8(List<String> items8)
        {
            this.items8 = items8;
        }

    }

    /**
     * Same three lists as LamplightReferenceBean, but not Serializable and unrelated to it by
     * type.
     */
    public static class LamplightReference implements Serializable
    {
        /**
         * lamplightContent : ["lamplightContent value [0]","lamplightContent value [1]"]
         * lamplightName : ["lamplightName value [0]","lamplightName value [1]"]
         * lamplightNumber : ["lamplightNumber value [0]","lamplightNumber value [1]"]
         */

        private List<String> lamplightContent;
        private List<String> lamplightName;
        private List<String> lamplightNumber;

        public List<String> getLamplightContent()
        {
            return lamplightContent;
        }

        public void setLamplightContent(List<String> lamplightContent)
        {
            this.lamplightContent = lamplightContent;
        }

        public List<String> getLamplightName()
        {
            return lamplightName;
        }

        public void setLamplightName(List<String> lamplightName)
        {
            this.lamplightName = lamplightName;
        }

        public List<String> getLamplightNumber()
        {
            return lamplightNumber;
        }

        public void setLamplightNumber(List<String> lamplightNumber)
        {
            this.lamplightNumber = lamplightNumber;
        }

    }

    /**
     * Matches the sample's "prop" object; eight lists like MainTable.
     */
    public static class PropTable implements Serializable
    {
        /**
         * items1 : ["items1 value [0]","items1 value [1]"]
         * items2 : ["items2 value [0]","items2 value [1]"]
         * items3 : ["items3 value [0]","items3 value [1]"]
         * items4 : ["items4 value [0]","items4 value [1]"]
         * items5 : ["items5 value [0]","items5 value [1]"]
         * items6 : ["items6 value [0]","items6 value [1]"]
         * items7 : ["items7 value [0]","items7 value [1]"]
         * items8 : ["items8 value [0]","items8 value [1]"]
         */

        private List<String> items1;
        private List<String> items2;
        private List<String> items3;
        private List<String> items4;
        private List<String> items5;
        private List<String> items6;
        private List<String> items7;
        private List<String> items8;

        public List<String> getItems1()
        {
            return items1;
        }

        public void setItems1(List<String> items1)
        {
            this.items1 = items1;
        }

        public List<String> getItems2()
        {
            return items2;
        }

        public void setItems2(List<String> items2)
        {
            this.items2 = items2;
        }

        public List<String> getItems3()
        {
            return items3;
        }

        public void setItems3(List<String> items3)
        {
            this.items3 = items3;
        }

        public List<String> getItems4()
        {
            return items4;
        }

        public void setItems4(List<String> items4)
        {
            this.items4 = items4;
        }

        public List<String> getItems5()
        {
            return items5;
        }

        public void setItems5(List<String> items5)
        {
            this.items5 = items5;
        }

        public List<String> getItems6()
        {
            return items6;
        }

        public void setItems6(List<String> items6)
        {
            this.items6 = items6;
        }

        public List<String> getItems7()
        {
            return items7;
        }

        public void setItems7(List<String> items7)
        {
            this.items7 = items7;
        }

        public List<String> getItems8()
        {
            return items8;
        }

        public void setItems8(List<String> items8)
        {
            this.items8 = items8;
        }

    }

    /**
     * Matches the sample's "stage" object; same eight lists.
     */
    public static class StageTable implements Serializable
    {
        /**
         * items1 : ["items1 value [0]","items1 value [1]"]
         * items2 : ["items2 value [0]","items2 value [1]"]
         * items3 : ["items3 value [0]","items3 value [1]"]
         * items4 : ["items4 value [0]","items4 value [1]"]
         * items5 : ["items5 value [0]","items5 value [1]"]
         * items6 : ["items6 value [0]","items6 value [1]"]
         * items7 : ["items7 value [0]","items7 value [1]"]
         * items8 : ["items8 value [0]","items8 value [1]"]
         */

        private List<String> items1;
        private List<String> items2;
        private List<String> items3;
        private List<String> items4;
        private List<String> items5;
        private List<String> items6;
        private List<String> items7;
        private List<String> items8;

        public List<String> getItems1()
        {
            return items1;
        }

        public void setItems1(List<String> items1)
        {
            this.items1 = items1;
        }

        public List<String> getItems2()
        {
            return items2;
        }

        public void setItems2(List<String> items2)
        {
            this.items2 = items2;
        }

        public List<String> getItems3()
        {
            return items3;
        }

        public void setItems3(List<String> items3)
        {
            this.items3 = items3;
        }

        public List<String> getItems4()
        {
            return items4;
        }

        public void setItems4(List<String> items4)
        {
            this.items4 = items4;
        }

        public List<String> getItems5()
        {
            return items5;
        }

        public void setItems5(List<String> items5)
        {
            this.items5 = items5;
        }

        public List<String> getItems6()
        {
            return items6;
        }

        public void setItems6(List<String> items6)
        {
            this.items6 = items6;
        }

        public List<String> getItems7()
        {
            return items7;
        }

        public void setItems7(List<String> items7)
        {
            this.items7 = items7;
        }

        public List<String> getItems8()
        {
            return items8;
        }

        public void setItems8(List<String> items8)
        {
            this.items8 = items8;
        }

    }

    /**
     * Matches the sample's "sweetmeatsTable" object; same eight lists.
     */
    public static class SweetmeatsTable implements Serializable
    {
        /**
         * items1 : ["items1 value [0]","items1 value [1]"]
         * items2 : ["items2 value [0]","items2 value [1]"]
         * items3 : ["items3 value [0]","items3 value [1]"]
         * items4 : ["items4 value [0]","items4 value [1]"]
         * items5 : ["items5 value [0]","items5 value [1]"]
         * items6 : ["items6 value [0]","items6 value [1]"]
         * items7 : ["items7 value [0]","items7 value [1]"]
         * items8 : ["items8 value [0]","items8 value [1]"]
         */

        private List<String> items1;
        private List<String> items2;
        private List<String> items3;
        private List<String> items4;
        private List<String> items5;
        private List<String> items6;
        private List<String> items7;
        private List<String> items8;

        public List<String> getItems1()
        {
            return items1;
        }

        public void setItems1(List<String> items1)
        {
            this.items1 = items1;
        }

        public List<String> getItems2()
        {
            return items2;
        }

        public void setItems2(List<String> items2)
        {
            this.items2 = items2;
        }

        public List<String> getItems3()
        {
            return items3;
        }

        public void setItems3(List<String> items3)
        {
            this.items3 = items3;
        }

        public List<String> getItems4()
        {
            return items4;
        }

        public void setItems4(List<String> items4)
        {
            this.items4 = items4;
        }

        public List<String> getItems5()
        {
            return items5;
        }

        public void setItems5(List<String> items5)
        {
            this.items5 = items5;
        }

        public List<String> getItems6()
        {
            return items6;
        }

        public void setItems6(List<String> items6)
        {
            this.items6 = items6;
        }

        public List<String> getItems7()
        {
            return items7;
        }

        public void setItems7(List<String> items7)
        {
            this.items7 = items7;
        }

        public List<String> getItems8()
        {
            return items8;
        }

        public void setItems8(List<String> items8)
        {
            this.items8 = items8;
        }

    }

    /**
     * Two strings with the same names as WeddingProfileBean's fields, but unrelated to it by type.
     */
    public static class WeddingProfile implements Serializable
    {
        /**
         * weddingIntroduce : weddingIntroduce value [1]
         * weddingTheme : weddingTheme value [1]
         */

        private String weddingIntroduce;
        private String weddingTheme;

        public String getWeddingIntroduce()
        {
            return weddingIntroduce;
        }

        public void setWeddingIntroduce(String weddingIntroduce)
        {
            this.weddingIntroduce = weddingIntroduce;
        }

        public String getWeddingTheme()
        {
            return weddingTheme;
        }

        public void setWeddingTheme(String weddingTheme)
        {
            this.weddingTheme = weddingTheme;
        }

    }
}
