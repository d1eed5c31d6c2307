// Stand-in for the app's backend data store: the state of stubs.backend.BackendServer, loaded from data.json.
package stubs.backend;

import java.util.*;

/** Plain public fields; only test code may mark an order paid (Order.paid). */
public class State {
    public static class Subject { public int s_id; public String s_name; }
    public static class Project { public int id; public String name, cat; public int exam_in, exam_at; public List<Subject> subjects = new ArrayList<>(); }
    public static class Course { public int id, sid, typ, year; public String name, teachers; }
    public static class Lesson { public int id, course, dur; public String name, vid, teacher; public boolean audition; }
    /** at/dur in minutes relative to load time; lat/eat are the unix seconds computed from them; viewurl, if set, replaces
     *  the generated live room address. */
    public static class Live { public int id, course, at, dur, lat, eat; public String name, teacher, vid, viewurl; public boolean open, ready; }
    public static class Handout { public int id, course; public String name; }
    public static class QType { public int id, num; public String name; }
    /** type 1 past paper, 2 chapter practice, 3 mock paper; min = exam minutes. */
    public static class Paper { public int id, sid, type, min; public String name; public List<QType> qt = new ArrayList<>(); }
    public static class Teacher { public int teac_uid; public String teacher_name, teac_u_name, teac_phone, teac_qq, teac_wx, teac_portrait; }
    public static class Msg { public String type, name, title, contact; public int ago, at; }
    /** One answer session in the question bank (done/wrong/coll question counts). */
    public static class Log { public int id, n_id, ago, at, done, wrong, coll; }
    /** Study record per lesson or live replay (typ 1/2). */
    public static class Rec { public int id, item, typ, lecture_at, total_at, dur, at; }
    public static class Address { public int id, is_default; public String name, phone, pro_name, city_name, area_name, detail; }
    public static class Feed { public String feed_descs, feed_type; public int top_at; public List<String> urls = new ArrayList<>(); }
    public static class Rep { public int q_id, atype, upd_at; public String content, thead = ""; public boolean read; public List<String> pic_urls = new ArrayList<>(); }
    public static class Quest { public int id, pid, at; public String title, content, pname, qtname; public List<String> pic_urls = new ArrayList<>(); public List<Rep> reps = new ArrayList<>(); }
    public static class User {
        public String phone, pass, name = "", email = "", address = "", file = "", like_pid = "";
        public int stu_id, is_help = 2, fist_topic, fagliv;
        public boolean commented;
        /** study-manager ratings sent: teach_id, comm_type, score_type, comment */
        public List<Map<String, String>> comments = new ArrayList<>();
        public List<String> days = new ArrayList<>();
        public Map<String, Integer> secs = new HashMap<>();
        public List<Rec> recs = new ArrayList<>();
        public List<Integer> colls = new ArrayList<>(), booked = new ArrayList<>();
        public List<Address> addrs = new ArrayList<>();
        public List<Log> logs = new ArrayList<>();
        public List<Feed> feeds = new ArrayList<>();
        public List<Quest> quests = new ArrayList<>();
        /** e-sign (fadada) identity */
        public String customer_id = "", trans = "", fname = "", fid = "";
        public boolean verified;
    }
    public static class Order {
        public int id, pid, agr_id, agr_type, agr_cou;
        public String phone, name, bill_no, real_price, contract = "";
        public boolean paid, signed, agreed;
        public List<Map<String, Object>> items = new ArrayList<>();
    }

    public static class Ver { public String highVer, highVerUrl, updateContent; public int needUpdate, mustUpdate; }
    public String hotline;
    public Ver ver;
    public List<Project> projects = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<Lesson> lessons = new ArrayList<>();
    public List<Live> lives = new ArrayList<>();
    public List<Handout> handouts = new ArrayList<>();
    public List<Paper> papers = new ArrayList<>();
    public List<Teacher> teachers = new ArrayList<>();
    public List<Msg> msgs = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    /** last SMS code issued per phone */
    public Map<String, String> codes = new HashMap<>();
    /** token -> phone */
    public Map<String, String> tokens = new HashMap<>();
    /** scanned QR login codes: code -> phone:status (1 scanned, 2 confirmed) */
    public Map<String, String> qr = new HashMap<>();
    public Map<String, String> accessTokens = new HashMap<>();
    public Map<String, byte[]> files = new HashMap<>();
    public int seq = 1000;

    /** Turns the relative times of the data file into unix seconds. */
    void init() {
        int now = (int) (System.currentTimeMillis() / 1000);
        for (Project p : projects) p.exam_at = p.exam_in > 0 ? now + p.exam_in * 86400 : 0;
        for (Live l : lives) { l.lat = now + l.at * 60; l.eat = l.lat + l.dur * 60; }
        for (Msg m : msgs) m.at = now - m.ago * 60;
        for (User u : users) {
            for (Log g : u.logs) g.at = now - g.ago * 86400;
            for (Quest q : u.quests) { q.at = now - 86400; for (Rep r : q.reps) r.upd_at = now - 3600; }
        }
    }
}
