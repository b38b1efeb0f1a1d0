// Part of the backend stand-in: the endpoints of the "my" pages (encounters, a user's home page and profile,
// articles, replies, auth lists), computed from the records below.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MyPageRoutes {
    /** The choices of the make-friends profile's fields, by field name. */
    static final String LIST_OPTIONS = "[{\"name\":\"gender\",\"options\":[{\"name\":\"男\",\"val\":\"1\"},{\"name\":\"女\",\"val\":\"2\"}]},"
            + "{\"name\":\"education\",\"options\":[{\"name\":\"本科\",\"val\":\"4\"},{\"name\":\"硕士\",\"val\":\"5\"}]},"
            + "{\"name\":\"job\",\"options\":[{\"name\":\"学生\",\"val\":\"1\"},{\"name\":\"职员\",\"val\":\"2\"},{\"name\":\"自由职业\",\"val\":\"3\"}]},"
            + "{\"name\":\"income\",\"options\":[{\"name\":\"5千以下\",\"val\":\"1\"},{\"name\":\"5千-1万\",\"val\":\"2\"},{\"name\":\"1万以上\",\"val\":\"3\"}]},"
            + "{\"name\":\"house\",\"options\":[{\"name\":\"已购房\",\"val\":\"1\"},{\"name\":\"租房\",\"val\":\"2\"}]},"
            + "{\"name\":\"car\",\"options\":[{\"name\":\"已购车\",\"val\":\"1\"},{\"name\":\"未购车\",\"val\":\"2\"}]},"
            + "{\"name\":\"marital_status\",\"options\":[{\"name\":\"未婚\",\"val\":\"1\"},{\"name\":\"离异\",\"val\":\"2\"}]},"
            + "{\"name\":\"want_gender\",\"options\":[{\"name\":\"男\",\"val\":\"1\"},{\"name\":\"女\",\"val\":\"2\"}]},"
            + "{\"name\":\"want_age\",\"options\":[{\"name\":\"18-25岁\",\"val\":\"1\"},{\"name\":\"26-35岁\",\"val\":\"2\"},{\"name\":\"36岁以上\",\"val\":\"3\"}]},"
            + "{\"name\":\"want_height\",\"options\":[{\"name\":\"160CM以下\",\"val\":\"1\"},{\"name\":\"160-175CM\",\"val\":\"2\"},{\"name\":\"175CM以上\",\"val\":\"3\"}]},"
            + "{\"name\":\"want_income\",\"options\":[{\"name\":\"5千以下\",\"val\":\"1\"},{\"name\":\"5千-1万\",\"val\":\"2\"},{\"name\":\"1万以上\",\"val\":\"3\"}]}]";
    /** The profile rows shown, as flags (1 shown) of the fields that can be hidden. */
    static final String LIST_VISIBLE = "{\"constellation\":1,\"weight\":1,\"education\":1,\"job\":1,\"income\":1,\"house\":1,\"car\":1,\"marital_status\":1}";

    /** What these endpoints read. */
    public static class Records {
        /** Likes of the dating pages, oldest first. */
        public final List<Like> likes = new CopyOnWriteArrayList<>();
        /** Users whose dating membership lets them chat from "my encounters". */
        public final java.util.Set<Integer> vips = ConcurrentHashMap.newKeySet();
        /** Each user's dating profile fields (gender, age, height, education, ...). */
        public final Map<Integer, JSONObject> profiles = new ConcurrentHashMap<>();
        /** Each user's make-friends profile as the editor reads it (nickname, declaration, list, photos, ...). */
        public final Map<Integer, JSONObject> friendInfo = new ConcurrentHashMap<>();
        /** "a:b" when user a follows user b. */
        public final java.util.Set<String> follows = ConcurrentHashMap.newKeySet();
        /** "a:b": the remark name user a gives user b. */
        public final Map<String, String> remarks = new ConcurrentHashMap<>();
        /** "a:b" when user a has put user b on the blacklist. */
        public final java.util.Set<String> blacklist = ConcurrentHashMap.newKeySet();
        /** Each user's content works (titles), newest first. */
        public final Map<Integer, List<String>> works = new ConcurrentHashMap<>();
        /** Each user's auth entries: group_id, name, auth_type, permission, is_show. */
        public final Map<Integer, List<JSONObject>> auths = new ConcurrentHashMap<>();
        /** The instructions each auth type's page shows. */
        public final Map<Integer, String> authInstructions = new ConcurrentHashMap<>();
        /** "uid:type": the records of one asset type (title, amount, date, balance), newest first. */
        public final Map<String, List<JSONObject>> balances = new ConcurrentHashMap<>();
        /** Each user's collect folders (id, name, total, is_default), the default one first. */
        public final Map<Integer, List<JSONObject>> collectFolders = new ConcurrentHashMap<>();
        /** Each user's avatar address, once they uploaded one. */
        public final Map<Integer, String> avatars = new ConcurrentHashMap<>();
        /** The titles of the threads each user replied to, newest first. */
        public final Map<Integer, List<String>> forumReplies = new ConcurrentHashMap<>();
        /** "uid:type": a user's pai (type 1) or forum (type 2) messages (mid, username, content, dateline, targetid), newest first. */
        public final Map<String, List<JSONObject>> tips = new ConcurrentHashMap<>();

        /** A new message of a type for uid, about the thread or pai post targetId; its mid. */
        public int addTip(BackendState state, int uid, int type, String from, String content, String targetId) {
            JSONObject tip = new JSONObject();
            tip.put("mid", state.nextId.incrementAndGet());
            tip.put("username", from);
            tip.put("content", content);
            tip.put("dateline", "刚刚");
            tip.put("targetid", targetId);
            tips.computeIfAbsent(uid + ":" + type, k -> new CopyOnWriteArrayList<>()).add(0, tip);
            return tip.getIntValue("mid");
        }
    }

    /** from liked to. */
    public static class Like {
        public final int id;
        public final int from;
        public final int to;

        public Like(int id, int from, int to) {
            this.id = id;
            this.from = from;
            this.to = to;
        }
    }

    public static void register(BackendServer server) {
        final BackendState state = server.state;
        final Records records = state.mypage;

        // type 2: liked each other, 1: the user's likes, 0 and 3: who liked the user; status 0 in the order of
        // the likes, 1 who was last online first.
        server.route("/meet/my-meet-list", request -> {
            int uid = signedIn(state, request);
            int type = request.intParam("type", 2);
            int page = request.intParam("page", 1);
            JSONArray rows = new JSONArray();
            for (Like like : records.likes) {
                int other;
                if (type == 1 || type == 2) {
                    other = like.from == uid ? like.to : -1;
                } else {
                    other = like.to == uid ? like.from : -1;
                }
                if (other < 0 || (type == 2 && !liked(records, other, uid))) {
                    continue;
                }
                JSONObject row = new JSONObject();
                row.put("id", like.id);
                row.put("data", userCard(state, other));
                rows.add(row);
            }
            if (request.intParam("status", 0) == 1) {
                rows.sort((a, b) -> Long.compare(lastSeen(state, b), lastSeen(state, a)));
            }
            JSONObject data = new JSONObject();
            data.put("list", page == 1 ? rows : new JSONArray());
            data.put("meet_type", records.vips.contains(uid) ? 1 : 0);
            data.put("status", request.intParam("status", 0));
            return data;
        });

        server.route("/meet/delete-meet", request -> {
            int uid = signedIn(state, request);
            int id = Integer.parseInt(request.require("id"));
            for (Like like : records.likes) {
                if (like.id == id && like.from == uid) {
                    records.likes.remove(like);
                    return null;
                }
            }
            throw new BackendServer.ApiError(1, "记录不存在");
        });
        // Who liked user uid's dating page, newest first, a page of 10.
        server.route("/meet/like-list", request -> {
            int uid = Integer.parseInt(request.require("uid"));
            JSONArray likers = new JSONArray();
            for (int i = records.likes.size() - 1; i >= 0; i--) {
                Like like = records.likes.get(i);
                if (like.to == uid) {
                    JSONObject liker = new JSONObject();
                    liker.put("uid", like.from);
                    liker.put("username", state.users.get(like.from));
                    liker.put("avatar", records.avatars.get(like.from));
                    likers.add(liker);
                }
            }
            int from = (Math.max(1, request.intParam("page", 1)) - 1) * BackendRoutes.PAGE_SIZE;
            return likers.subList(Math.min(from, likers.size()), Math.min(from + BackendRoutes.PAGE_SIZE, likers.size()));
        });
        registerProfile(server);
        registerLists(server);
    }

    private static void registerProfile(BackendServer server) {
        final BackendState state = server.state;
        final Records records = state.mypage;

        // A user's home page: the header (top: the user and their fan count), who they are (ext) and its tabs: the data tab (3)
        // when they keep a make-friends profile, the album (2) when it has photos, their works (1).
        server.route("/user/home", request -> {
            Integer me = state.userOf(request);
            int uid = Integer.parseInt(request.require("uid"));
            if (!state.users.containsKey(uid)) {
                throw new BackendServer.ApiError(1, "用户不存在");
            }
            JSONObject user = new JSONObject();
            user.put("user_id", uid);
            user.put("username", state.users.get(uid));
            JSONObject ext = new JSONObject();
            ext.put("user", user);
            ext.put("is_user", 1);
            ext.put("is_follow", me != null && records.follows.contains(me + ":" + uid) ? 1 : 0);
            ext.put("is_be_followed", me != null && records.follows.contains(uid + ":" + me) ? 1 : 0);
            ext.put("in_her_blacklist", me != null && records.blacklist.contains(uid + ":" + me) ? 1 : 0);
            ext.put("in_blacklist", me != null && records.blacklist.contains(me + ":" + uid) ? 1 : 0);
            ext.put("remark_name", me == null ? "" : records.remarks.getOrDefault(me + ":" + uid, ""));
            ext.put("home_page_privacy", new JSONObject());
            JSONObject share = new JSONObject();
            share.put("url", "http://127.0.0.1/wap-view/homepage/profile/" + uid);
            ext.put("share", share);
            JSONArray tabs = new JSONArray();
            JSONObject info = records.friendInfo.get(uid);
            addTab(tabs, info != null, 3, "资料");
            addTab(tabs, info != null && info.getJSONArray("photos") != null && !info.getJSONArray("photos").isEmpty(), 2, "相册");
            addTab(tabs, !records.works.getOrDefault(uid, java.util.Collections.emptyList()).isEmpty(), 1, "作品");
            ext.put("tabs", tabs);
            // Someone else viewing a dating page is its visitor.
            if (me != null && me != uid && info != null) {
                LiveRoutes.Visit visit = new LiveRoutes.Visit();
                visit.visitorUid = me;
                visit.hostUid = uid;
                visit.time = System.currentTimeMillis();
                state.live.visits.add(visit);
            }
            JSONObject head = new JSONObject();
            JSONObject card = userCard(state, uid);
            card.put("uid", uid);
            card.put("is_followed", ext.getIntValue("is_follow"));
            head.put("user", card);
            head.put("fans", String.valueOf(fans(records, uid).size()));
            JSONObject top = new JSONObject();
            top.put("data", head);
            JSONObject data = new JSONObject();
            data.put("top", java.util.Collections.singletonList(top));
            data.put("head", new JSONArray());
            data.put("ext", ext);
            return data;
        });

        // type 1 follows uid, 0 stops following.
        server.route("/user/follow", request -> {
            int me = signedIn(state, request);
            int uid = Integer.parseInt(request.require("uid"));
            if (records.blacklist.contains(uid + ":" + me)) {
                throw new BackendServer.ApiError(1, "对方拒绝了你的关注");
            }
            if (request.intParam("type", 1) == 1) {
                records.follows.add(me + ":" + uid);
            } else {
                records.follows.remove(me + ":" + uid);
            }
            return "";
        });

        // The users the signed-in user follows, as contacts (user_id, nickname, avatar), by user id.
        server.route("/user/follow-list", request -> {
            int me = signedIn(state, request);
            JSONArray contacts = new JSONArray();
            state.users.keySet().stream().sorted().filter(uid -> records.follows.contains(me + ":" + uid)).forEach(uid -> {
                JSONObject contact = new JSONObject();
                contact.put("user_id", uid);
                contact.put("nickname", state.users.get(uid));
                contact.put("avatar", records.avatars.getOrDefault(uid, ""));
                contacts.add(contact);
            });
            return contacts;
        });

        // op 0 puts uid on the signed-in user's blacklist (ending their follow of uid), 1 takes them off.
        server.route("/user/blacklist", request -> {
            int me = signedIn(state, request);
            int uid = Integer.parseInt(request.require("uid"));
            if (!state.users.containsKey(uid)) {
                throw new BackendServer.ApiError(1, "用户不存在");
            }
            if ("0".equals(request.require("op"))) {
                records.blacklist.add(me + ":" + uid);
                records.follows.remove(me + ":" + uid);
            } else {
                records.blacklist.remove(me + ":" + uid);
            }
            return null;
        });

        // The signed-in user (uid) stops being followed by fans_uid.
        server.route("/user/remove-fans", request -> {
            int me = signedIn(state, request);
            int fan = Integer.parseInt(request.require("fans_uid"));
            if (request.intParam("uid", me) != me || !records.follows.remove(fan + ":" + me)) {
                throw new BackendServer.ApiError(1, "对方不是你的粉丝");
            }
            return "";
        });

        // The signed-in user's fans (users following them) by uid, a page of 10.
        server.route("/user/fans-list", request -> {
            List<Integer> fans = fans(records, signedIn(state, request));
            JSONArray page = new JSONArray();
            int from = (Math.max(1, request.intParam("page", 1)) - 1) * BackendRoutes.PAGE_SIZE;
            for (int i = from; i < Math.min(fans.size(), from + BackendRoutes.PAGE_SIZE); i++) {
                JSONObject fan = new JSONObject();
                fan.put("uid", fans.get(i));
                fan.put("username", state.users.get(fans.get(i)));
                fan.put("avatar", records.avatars.get(fans.get(i)));
                page.add(fan);
            }
            return page;
        });

        // The signed-in user gives uid a remark name (empty: none); answers the name uid now shows under.
        server.route("/user/set-remark-name", request -> {
            int me = signedIn(state, request);
            int uid = Integer.parseInt(request.require("uid"));
            if (!state.users.containsKey(uid)) {
                throw new BackendServer.ApiError(1, "用户不存在");
            }
            String remark = request.param("remark_name") == null ? "" : request.param("remark_name").trim();
            if (remark.isEmpty()) {
                records.remarks.remove(me + ":" + uid);
                return state.users.get(uid);
            }
            records.remarks.put(me + ":" + uid, remark);
            return remark;
        });

        server.route("/user/make-friends-info", request -> {
            Integer me = state.userOf(request);
            int uid = request.intParam("uid", me == null ? 0 : me);
            JSONObject info = new JSONObject();
            info.put("list", new JSONObject());
            info.put("list_visible", JSON.parse(LIST_VISIBLE));
            info.put("list_options", JSON.parse(LIST_OPTIONS));
            JSONObject audio = new JSONObject();
            audio.put("url", "");
            audio.put("status", 1);
            info.put("audio", audio);
            if (records.friendInfo.containsKey(uid)) {
                info.putAll(records.friendInfo.get(uid));
            }
            // The account's gender and birthday, once given, stand in the profile's list.
            AccountRoutes.Account account = state.accounts.accountOf(uid);
            if (account != null) {
                JSONObject list = (JSONObject) info.getJSONObject("list").clone();
                if (account.gender == 1 || account.gender == 2) {
                    list.put("gender", account.gender == 1 ? "男" : "女");
                }
                if (account.birthday != null && !account.birthday.isEmpty()) {
                    list.put("birthday", account.birthday);
                }
                info.put("list", list);
            }
            info.put("photos_num", info.getJSONArray("photos") == null ? 0 : info.getJSONArray("photos").size());
            // Who has joined the make-friends pages, and whether the two follow each other.
            info.put("join_status", records.friendInfo.containsKey(uid) ? 1 : 0);
            info.put("join_status_me", me != null && records.friendInfo.containsKey(me) ? 1 : 0);
            info.put("is_friend", records.follows.contains(me + ":" + uid) && records.follows.contains(uid + ":" + me) ? 1 : 0);
            // The viewer's own review: their declaration's (0 waiting, 2 refused), else passed (1).
            Integer review = me == null || !records.friendInfo.containsKey(me) ? null : records.friendInfo.get(me).getInteger("declaration_status");
            info.put("review_status_me", review == null ? 1 : review);
            return info;
        });

        // The editor's save: the fields it sends replace the stored ones; a changed declaration
        // waits for review (declaration_status 0), a changed voice intro is kept. Answers the saved photos.
        server.route("/meet/save-info", request -> {
            int me = signedIn(state, request);
            JSONObject info = records.friendInfo.computeIfAbsent(me, k -> new JSONObject());
            if (request.param("nickname") != null) {
                info.put("nickname", request.param("nickname"));
            }
            info.put("declaration", request.param("declaration"));
            if (request.intParam("declaration_update", 0) == 1) {
                info.put("declaration_status", 0);
            }
            JSONArray photos = request.param("photos") == null ? new JSONArray() : JSONArray.parseArray(request.param("photos"));
            JSONArray held = info.getJSONArray("photos") == null ? new JSONArray() : info.getJSONArray("photos");
            JSONArray saved = new JSONArray();
            for (int i = 0; i < photos.size(); i++) {
                JSONObject photo = photos.getJSONObject(i);
                if (photo.getString("key") == null) {
                    throw new BackendServer.ApiError(1, "照片未上传");
                }
                JSONObject back = new JSONObject();
                back.put("id", photo.getIntValue("id") == 0 ? state.nextId.incrementAndGet() : photo.getIntValue("id"));
                back.put("key", photo.getString("key"));
                back.put("url", photo.getString("url"));
                back.put("big_url", photo.getString("big_url") == null ? photo.getString("url") : photo.getString("big_url"));
                back.put("width", photo.getIntValue("width"));
                back.put("height", photo.getIntValue("height"));
                // A photo already held keeps its review status; a new one waits (0).
                for (int j = 0; j < held.size(); j++) {
                    if (held.getJSONObject(j).getIntValue("id") == back.getIntValue("id")) {
                        back.put("status", held.getJSONObject(j).getIntValue("status"));
                    }
                }
                saved.add(back);
            }
            info.put("photos", saved);
            // The fields go into the profile's list as the editor reads them: a height as "170CM", a weight as
            // "60KG" (the lowest choices as "150CM以下" and "40KG以下"), an option by its name.
            JSONObject list = info.getJSONObject("list") == null ? new JSONObject() : info.getJSONObject("list");
            if (request.param("habitation") != null) {
                list.put("habitation", request.param("habitation"));
            }
            if (request.param("remark") != null) {
                list.put("remark", request.param("remark"));
            }
            int height = request.intParam("height", 0);
            if (height > 0) {
                list.put("height", height < 150 ? "150CM以下" : height + "CM");
            }
            int weight = request.intParam("weight", 0);
            if (weight > 0) {
                list.put("weight", weight < 40 ? "40KG以下" : weight + "KG");
            }
            for (Object field : JSON.parseArray(LIST_OPTIONS)) {
                String name = ((JSONObject) field).getString("name");
                for (Object option : ((JSONObject) field).getJSONArray("options")) {
                    if (!"gender".equals(name) && ((JSONObject) option).getString("val").equals(request.param(name))) {
                        list.put(name, ((JSONObject) option).getString("name"));
                    }
                }
            }
            info.put("list", list);
            info.put("sync_avatar", request.intParam("sync_avatar", 0));
            // The gender and birthday (seconds) are the account's, as /user/update-info keeps them.
            AccountRoutes.Account account = state.accounts.accountOf(me);
            int gender = request.intParam("gender", 0);
            if (account != null && (gender == 1 || gender == 2)) {
                account.gender = gender;
            }
            if (account != null && request.param("birthday") != null) {
                account.birthday = new java.text.SimpleDateFormat("yyyy-MM-dd")
                        .format(new java.util.Date((long) (Double.parseDouble(request.param("birthday")) * 1000)));
            }
            // A new dating avatar (avatar_update 1) is the saved photo of its key.
            for (int i = 0; i < saved.size() && request.intParam("avatar_update", 0) == 1; i++) {
                if (saved.getJSONObject(i).getString("key").equals(request.param("meet_avatar"))) {
                    info.put("meet_avatar", saved.getJSONObject(i).getString("url"));
                }
            }
            if (request.intParam("audio_update", 0) == 1) {
                info.put("audio", JSON.parseObject(request.param("audio")));
            }
            JSONObject data = new JSONObject();
            data.put("all_photos", saved);
            data.put("share_txt", "我更新了交友资料");
            return data;
        });

        // A new avatar for the signed-in user: the image file the form carries; it waits for review.
        server.route("/user/upload-avatar", request -> {
            int me = signedIn(state, request);
            String file = request.require("file");
            if (!file.matches("(?i).*\\.(jpg|jpeg|png|webp)")) {
                throw new BackendServer.ApiError(1, "头像需为图片");
            }
            String avatar = server.store("avatar/" + me + "/" + file, request.files.get("file"));
            records.avatars.put(me, avatar);
            JSONObject data = new JSONObject();
            data.put("avatar", avatar);
            data.put("is_avatar_verify", 0);
            return data;
        });

        // The signed-in user's gender (0 secret, 1 male, 2 female) and birthday ("yyyy-MM-dd", or none), kept on the account.
        server.route("/user/update-info", request -> {
            AccountRoutes.Account account = state.accounts.accountOf(signedIn(state, request));
            int gender = request.intParam("gender", 0);
            String birthday = String.valueOf(request.params.getOrDefault("birthday", ""));
            if (account == null || gender < 0 || gender > 2 || !birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new BackendServer.ApiError(1, "资料格式不正确");
            }
            account.gender = gender;
            account.birthday = birthday;
            return "";
        });

        // The signed-in user's dating name: one not yet chosen is to be changed; the account name is offered
        // unless another dating profile holds it.
        server.route("/meet/name-info", request -> {
            int me = signedIn(state, request);
            JSONObject info = records.friendInfo.get(me);
            String nickname = info == null ? null : info.getString("nickname");
            JSONArray offered = new JSONArray();
            boolean taken = false;
            for (JSONObject other : records.friendInfo.values()) {
                taken |= state.users.get(me).equals(other.getString("nickname"));
            }
            if (!taken) {
                offered.add(state.users.get(me));
            }
            JSONObject data = new JSONObject();
            data.put("need_change", nickname == null ? 1 : 0);
            data.put("nickname", nickname == null ? state.users.get(me) : nickname);
            data.put("list", offered);
            return data;
        });

        // The dating nickname: 2 to 12 characters.
        server.route("/meet/update-nickname", request -> {
            int me = signedIn(state, request);
            String nickname = request.require("nickname");
            if (nickname.length() < 2 || nickname.length() > 12) {
                throw new BackendServer.ApiError(1, "昵称需为2-12个字");
            }
            records.friendInfo.computeIfAbsent(me, k -> new JSONObject()).put("nickname", nickname);
            return null;
        });
    }

    private static void registerLists(BackendServer server) {
        final BackendState state = server.state;
        final Records records = state.mypage;

        // A user's content works, all on the first page.
        server.route("/user/content-works", request -> {
            int uid = Integer.parseInt(request.require("uid"));
            if (!state.users.containsKey(uid)) {
                throw new BackendServer.ApiError(1, "用户不存在");
            }
            List<String> works = records.works.getOrDefault(uid, java.util.Collections.emptyList());
            JSONArray feed = new JSONArray();
            if (request.intParam("page", 1) == 1) {
                for (int i = 0; i < works.size(); i++) {
                    feed.add(BackendRoutes.textRow(i + 1, works.get(i)));
                }
            }
            JSONObject ext = new JSONObject();
            ext.put("username", state.users.get(uid));
            ext.put("icon", "");
            JSONObject data = new JSONObject();
            data.put("feed", feed);
            data.put("cursor", feed.size());
            data.put("ext", ext);
            return data;
        });

        // The signed-in user's auth entries of one type, narrowed to one permission when given.
        server.route("/user/auth-info", request -> {
            int me = signedIn(state, request);
            int type = request.intParam("auth_type", 0);
            String permission = request.param("permission");
            JSONArray list = new JSONArray();
            for (JSONObject auth : records.auths.getOrDefault(me, java.util.Collections.emptyList())) {
                if (auth.getIntValue("auth_type") == type
                        && (permission == null || permission.isEmpty() || permission.equals(auth.getString("permission")))) {
                    list.add(auth);
                }
            }
            JSONObject data = new JSONObject();
            data.put("instructions", records.authInstructions.get(type));
            data.put("list", list);
            return data;
        });

        // Shows or hides an auth entry on the user's page; answers the new is_show.
        server.route("/user/switch-auth-show", request -> {
            int me = signedIn(state, request);
            int groupId = Integer.parseInt(request.require("group_id"));
            for (JSONObject auth : records.auths.getOrDefault(me, java.util.Collections.emptyList())) {
                if (auth.getIntValue("group_id") == groupId) {
                    auth.put("is_show", auth.getIntValue("is_show") == 1 ? 0 : 1);
                    return auth.getIntValue("is_show");
                }
            }
            throw new BackendServer.ApiError(1, "认证不存在");
        });

        // The signed-in user's replies (type 1: in the forum), a page of 10 rows.
        server.route("/user/my-reply-list", request -> {
            int me = signedIn(state, request);
            List<String> replies = request.intParam("type", 1) == 1
                    ? records.forumReplies.getOrDefault(me, java.util.Collections.emptyList())
                    : java.util.Collections.emptyList();
            return BackendRoutes.page(replies.size(), request.intParam("page", 1), i -> BackendRoutes.textRow(i + 1, replies.get(i)));
        });

        // Ten of the signed-in user's messages of a type (1 pai, 2 forum), from the item offset page.
        server.route("/message/tip-list", request -> {
            int me = signedIn(state, request);
            List<JSONObject> tips = records.tips.getOrDefault(me + ":" + request.intParam("type", 1), new CopyOnWriteArrayList<>());
            int from = Math.max(0, request.intParam("page", 0));
            return new JSONArray(new java.util.ArrayList<Object>(tips.subList(Math.min(from, tips.size()), Math.min(tips.size(), from + BackendRoutes.PAGE_SIZE))));
        });

        // The signed-in user's messages of a type up to and with message mid are removed.
        server.route("/message/clear-tip", request -> {
            int me = signedIn(state, request);
            int mid = Integer.parseInt(request.require("mid"));
            List<JSONObject> tips = records.tips.getOrDefault(me + ":" + request.require("type"), new CopyOnWriteArrayList<>());
            tips.removeIf(tip -> tip.getIntValue("mid") <= mid);
            return null;
        });

        // The signed-in user's collect folders, each with how much it holds; everyone has the default one.
        server.route("/collect/folder-list", request -> {
            int me = signedIn(state, request);
            JSONArray list = new JSONArray();
            for (JSONObject folder : folders(state, me)) {
                JSONObject counted = (JSONObject) folder.clone();
                counted.put("total", folder.getIntValue("is_default") == 1 ? collected(state, me).size() : 0);
                list.add(counted);
            }
            return list;
        });

        // What the signed-in user collected (type 1 threads, 2 pai posts); collecting files nothing in a
        // folder of their own, so those hold none.
        server.route("/collect/list", request -> {
            int me = signedIn(state, request);
            int folderId = request.intParam("favorite_id", 0);
            boolean all = folderId == 0;
            boolean found = all;
            for (JSONObject folder : folders(state, me)) {
                found |= folder.getIntValue("id") == folderId;
                all |= folder.getIntValue("id") == folderId && folder.getIntValue("is_default") == 1;
            }
            if (!found) {
                throw new BackendServer.ApiError(1, "收藏夹不存在");
            }
            return all ? collected(state, me) : new JSONArray();
        });

        server.route("/collect/create-folder", request -> {
            int me = signedIn(state, request);
            String name = request.require("name").trim();
            List<JSONObject> folders = folders(state, me);
            for (JSONObject folder : folders) {
                if (name.equals(folder.getString("name"))) {
                    throw new BackendServer.ApiError(1, "收藏夹已存在");
                }
            }
            JSONObject folder = folder(state.nextId.incrementAndGet(), name, 0);
            folders.add(folder);
            return folder;
        });

        server.route("/collect/delete-folder", request -> {
            int me = signedIn(state, request);
            int id = Integer.parseInt(request.require("id"));
            for (JSONObject folder : folders(state, me)) {
                if (folder.getIntValue("id") == id) {
                    if (folder.getIntValue("is_default") == 1) {
                        throw new BackendServer.ApiError(1, "默认收藏夹不能删除");
                    }
                    folders(state, me).remove(folder);
                    return null;
                }
            }
            throw new BackendServer.ApiError(1, "收藏夹不存在");
        });

        // One page (10 rows) of the signed-in user's records of one asset type; those of the balance (type 0) come first.
        server.route("/wallet/balance-detail", request -> {
            int me = signedIn(state, request);
            List<JSONObject> rows = new java.util.ArrayList<>(records.balances.getOrDefault(me + ":" + request.intParam("type", 0),
                    java.util.Collections.emptyList()));
            if (request.intParam("type", 0) == 0) {
                rows.addAll(0, WalletRoutes.balanceRecords(state, me));
            }
            int from = (Math.max(1, request.intParam("page", 1)) - 1) * 10;
            return rows.subList(Math.min(from, rows.size()), Math.min(from + 10, rows.size()));
        });
    }

    /** What the user collected, threads first: all of it stands in the default folder. */
    private static JSONArray collected(BackendState state, int me) {
        JSONArray items = new JSONArray();
        java.util.Set<Integer> threads = state.share.threadCollects.getOrDefault(me, java.util.Collections.emptySet());
        for (ForumRoutes.Thread thread : state.forum.threads) {
            if (threads.contains(thread.tid)) {
                items.add(collectItem(1, String.valueOf(thread.tid), thread.subject));
            }
        }
        for (String sideId : state.share.paiCollects.getOrDefault(me, java.util.Collections.emptySet())) {
            items.add(collectItem(2, sideId, state.pai.titles.get(sideId)));
        }
        return items;
    }

    /** The users following uid, by uid. */
    private static List<Integer> fans(Records records, int uid) {
        List<Integer> fans = new java.util.ArrayList<>();
        for (String follow : records.follows) {
            if (follow.endsWith(":" + uid)) {
                fans.add(Integer.parseInt(follow.substring(0, follow.indexOf(':'))));
            }
        }
        java.util.Collections.sort(fans);
        return fans;
    }

    private static JSONObject collectItem(int type, String id, String title) {
        JSONObject item = new JSONObject();
        item.put("type", type);
        item.put("id", id);
        item.put("title", title);
        return item;
    }

    private static void addTab(JSONArray tabs, boolean shown, int type, String name) {
        if (shown) {
            JSONObject tab = new JSONObject();
            tab.put("type", type);
            tab.put("name", name);
            tabs.add(tab);
        }
    }

    public static List<JSONObject> folders(BackendState state, int uid) {
        return state.mypage.collectFolders.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>(
                java.util.Collections.singletonList(folder(state.nextId.incrementAndGet(), "默认收藏夹", 1))));
    }

    private static JSONObject folder(int id, String name, int isDefault) {
        JSONObject folder = new JSONObject();
        folder.put("id", id);
        folder.put("name", name);
        folder.put("total", 0);
        folder.put("is_default", isDefault);
        return folder;
    }

    private static long lastSeen(BackendState state, Object row) {
        return state.lastSeen.getOrDefault(((JSONObject) row).getJSONObject("data").getIntValue("user_id"), 0L);
    }

    public static void like(BackendState state, int from, int to) {
        state.mypage.likes.add(new Like(state.nextId.incrementAndGet(), from, to));
    }

    private static boolean liked(Records records, int from, int to) {
        for (Like like : records.likes) {
            if (like.from == from && like.to == to) {
                return true;
            }
        }
        return false;
    }

    /** A user as the dating lists show them: id, name and the profile's fields. */
    private static JSONObject userCard(BackendState state, int uid) {
        JSONObject card = new JSONObject();
        JSONObject profile = state.mypage.profiles.get(uid);
        if (profile != null) {
            card.putAll(profile);
        }
        card.put("user_id", String.valueOf(uid));
        card.put("username", state.users.get(uid));
        card.put("is_vip", state.mypage.vips.contains(uid) ? 1 : 0);
        return card;
    }

    static int signedIn(BackendState state, BackendServer.Request request) throws BackendServer.ApiError {
        Integer uid = state.userOf(request);
        if (uid == null) {
            throw new BackendServer.ApiError(WalletRoutes.RET_NOT_SIGNED_IN, "请先登录");
        }
        return uid;
    }
}
