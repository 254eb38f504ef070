/*
 * Reads and updates a bundled SQLite question bank. On first use openDatabase copies the QueXin.db
 * asset into the app's databases directory. After that, every public static method opens its own
 * connection, runs one or a few queries against ELECTRICAL_EXAM, WRONG_QUESTION, DAILY_EXAM or
 * KNOWLEDGE, and closes the connection before returning. Question rows are turned into ExamModel
 * objects by readExam, so all list methods share one column mapping. Several count methods apply
 * the same WHERE clause as a list method, giving the total behind a paged list.
 */
package com.exam.self.xfive.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.exam.self.xfive.App;
import com.exam.self.xfive.entity.DailyExamModel;
import com.exam.self.xfive.entity.ExamModel;
import com.exam.self.xfive.entity.HomeModel;
import com.exam.self.xfive.entity.WrongQuestionModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds no instance state; an instance is created only so a static method can call openDatabase.
 */
public class ExamDao {

    /**
     * Shared by updatePracticeTimes and getDailyExams, so a practice date and a daily-set day have
     * the same eight-digit yyyyMMdd form.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    /**
     * Flips the flag between 0 and 1, treating any non-zero value as set. The passed model is
     * changed first, then the database row, and the same model object is returned.
     */
    public static ExamModel toggleFavorite(ExamModel examModel) {
        int newFavorite = examModel.getFavorite() == 0 ? 1 : 0;
        examModel.setFavorite(newFavorite);

        //更新
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        ContentValues values = new ContentValues();
        values.put("FAVORITE", newFavorite);
        // Matches ID and LEVEL, so only the row for this level changes.
        db.update("ELECTRICAL_EXAM", values, "ID =? and LEVEL=?", new String[]{examModel.getId() + "", examModel.getLevel() + ""});
        db.close();
        return examModel;
    }

    /**
     * 更新这道知识点的练习次数
     */
    public static void updatePracticeTimes(ExamModel examModel) {
        //今天
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // PRACTICE_TIMES receives today's date as a yyyyMMdd integer rather than a running total.
        // Zero therefore means never practiced, and countByPracticeTimes can count rows by day.
        int day = Integer.parseInt(dateFormat.format(date));
        examModel.setPracticeTimes(day);
        //修改练习次数
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        ContentValues values = new ContentValues();
        values.put("PRACTICE_TIMES", examModel.getPracticeTimes());
        db.update("ELECTRICAL_EXAM", values, "id =? and LEVEL=?", new String[]{examModel.getId() + "", examModel.getLevel() + ""});
        db.close();
    }

    private static final String tag = "e";

    private static void log(String msg) {
        Log.i(tag, msg);
    }

    /**
     * Adds the question to WRONG_QUESTION only when no row with the same LEVEL and ID exists, so
     * answering it wrongly again still leaves one entry.
     */
    public static void insertWrongQuestion(ExamModel examModel) {
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from WRONG_QUESTION where LEVEL=? and ID=?",
                new String[]{examModel.getLevel() + "", examModel.getId() + ""});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        if (count == 0) {
            ContentValues values = new ContentValues();
            values.put("ID", examModel.getId() + "");
            values.put("LEVEL", examModel.getLevel());
            db.insert("WRONG_QUESTION", null, values);
        }
        db.close();
    }

    /**
     * Returns one page of 20 questions of a level in ID order. page is zero-based: page 2 binds
     * offset 40 and yields rows 41 to 60, and a page past the end returns an empty list.
     */
    public static ArrayList<ExamModel> getExamsByLevel(int level, int page) {
        ArrayList<ExamModel> examModels = new ArrayList<>();
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        String sql = "select * from ELECTRICAL_EXAM where LEVEL=? order by ID limit 20 offset ?";
        Cursor cursor = db.rawQuery(sql, new String[]{level + "", (page * 20) + ""});
        if (cursor.moveToFirst()) {
            do {
                ExamModel examModel = readExam(cursor);
                // Repeats the filter value, which equals the LEVEL read from the row.
                examModel.setLevel(level);
                examModels.add(examModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return examModels;
    }

    /**
     * Here count is the page size and page is bound unchanged as the row offset. So count 20 with
     * page 40 gives rows 41 to 60 of that level and type.
     */
    public static ArrayList<ExamModel> getExamsByLevelAndType(int level, int type, int count, int page) {
        ArrayList<ExamModel> examModels = new ArrayList<>();
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        String sql = "select * from ELECTRICAL_EXAM where LEVEL=? and TYPE=? order by ID limit ? offset ?";
        Cursor cursor = db.rawQuery(sql, new String[]{
                level + "", type + "", count + "", page + ""
        });
        if (cursor.moveToFirst()) {
            do {
                ExamModel examModel = readExam(cursor);
                examModel.setLevel(level);
                examModels.add(examModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return examModels;
    }

    /**
     * Filters by total_type, level and type and returns up to 20 rows. offset is a page number, so
     * offset 1 skips the first 20 matches; countBySubjectAndType applies the same filter.
     */
    public static ArrayList<ExamModel> getExamsBySubjectAndType(int level, int type, int offset, String sub) {
        ArrayList<ExamModel> examModels = new ArrayList<>();
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        String sql = "select * from ELECTRICAL_EXAM where total_type=(?) and LEVEL=? and TYPE=? order by ID limit 20 offset ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(sub), level + "", type + "", offset * 20 + ""});
        if (cursor.moveToFirst()) {
            do {
                ExamModel examModel = readExam(cursor);
                examModel.setLevel(level);
                examModels.add(examModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return examModels;
    }


    /**
     * Collects favorites across every level. Since no level filter is applied, the level on each
     * model comes from the row itself.
     */
    public static ArrayList<ExamModel> getFavoriteExams() {
        ArrayList<ExamModel> examModels = new ArrayList<>();
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        Cursor cursor = db.rawQuery("select * from ELECTRICAL_EXAM where FAVORITE=? order by ID", new String[]{1 + ""});

        if (cursor.moveToFirst()) {
            do {
                ExamModel entity = readExam(cursor);
                examModels.add(entity);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return examModels;
    }

    public static int countFavorites() {
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from ELECTRICAL_EXAM where  FAVORITE=?", new String[]{1 + ""});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Total rows for a level, which getExamsByLevel pages through 20 at a time.
     */
    public static int countByLevel(int level) {
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from ELECTRICAL_EXAM where LEVEL=?", new String[]{level + ""});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    public static int countBySubjectAndType(int level, int type, String sub) {
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from ELECTRICAL_EXAM where  total_type=(?) and LEVEL=? and TYPE=?",
                new String[]{String.valueOf(sub), level + "", type + ""});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Returns the same question set for a level for the whole day. If DAILY_EXAM already holds
     * rows for this level dated today, those questions are loaded by ID. Otherwise the level's
     * older rows are deleted, and up to 20 random questions are drawn and recorded with today's
     * date.
     */
    public static ArrayList<ExamModel> getDailyExams(int level) {
        ArrayList<ExamModel> collections = new ArrayList<>();
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        // Compared as text with CURRENT_DAY, so the stored value must use the same yyyyMMdd form.
        String today = dateFormat.format(Calendar.getInstance().getTime());
        ArrayList<DailyExamModel> dailyCollectionModels = new ArrayList<>();

        Cursor cursor = db.rawQuery("select * from DAILY_EXAM where LEVEL=? and CURRENT_DAY=?", new String[]{level + "", today});
        if (cursor.moveToFirst()) {
            do {
                DailyExamModel dailyExamModel = new DailyExamModel();
                dailyExamModel.setCurrentDay(cursor.getString(cursor.getColumnIndex("CURRENT_DAY")));
                dailyExamModel.setQuestionId(cursor.getString(cursor.getColumnIndex("ID")));
                dailyCollectionModels.add(dailyExamModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (dailyCollectionModels.isEmpty()) {
            // Deleting by level alone clears earlier days' sets, so only today's set remains for
            // this level. If the level has no questions, nothing is stored and the next call draws
            // again.
            db.delete("DAILY_EXAM", "LEVEL=?", new String[]{level + ""});
            // getRandomExams opens and closes its own connection while db stays open here.
            collections.addAll(getRandomExams(level));
            for (ExamModel m : collections) {
                ContentValues values = new ContentValues();
                values.put("CURRENT_DAY", today);
                values.put("ID", m.getId() + "");
                values.put("LEVEL", level);
                db.insert("DAILY_EXAM", null, values);
            }
        } else {
            for (DailyExamModel model : dailyCollectionModels) {
                Cursor cursor1 = db.rawQuery("select * from ELECTRICAL_EXAM where LEVEL=? and ID=?", new String[]{
                        level + "", model.getQuestionId()
                });
                // A stored ID no longer present in ELECTRICAL_EXAM is skipped, so the list may be
                // shorter than the stored set.
                if (cursor1.moveToFirst()) {
                    ExamModel collection = readExam(cursor1);
                    collection.setLevel(level);
                    collections.add(collection);
                }
                cursor1.close();
            }
        }
        db.close();
        return collections;
    }

    /**
     * PRACTICE_TIMES stays zero until updatePracticeTimes writes a date, so this counts questions
     * of the level practiced at least once.
     */
    public static int countPracticedByLevel(int level) {
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from ELECTRICAL_EXAM where LEVEL=? and PRACTICE_TIMES!=0", new String[]{level + ""});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * limit 需要显示的条目数 offset 起始位置
     */
    public static ArrayList<ExamModel> getExamsPage(int level, int count, int page) {
        ArrayList<ExamModel> examModels = new ArrayList<>();
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        String sql = "select * from ELECTRICAL_EXAM where LEVEL=? order by ID limit ? offset ?";
        // page is bound as the raw row offset and count as the limit, as in getExamsByLevelAndType
        // but without the type filter.
        Cursor cursor = db.rawQuery(sql,
                new String[]{level + "", count + "", page + ""});
        if (cursor.moveToFirst()) {
            do {
                ExamModel collection = readExam(cursor);
                collection.setLevel(level);
                examModels.add(collection);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return examModels;
    }

    /**
     * 随机
     */
    public static ArrayList<ExamModel> getRandomExams(int level) {
        ArrayList<ExamModel> examModels = new ArrayList<>();
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        // random() reorders on every call, so two calls may return overlapping sets. A level with
        // fewer than 20 rows returns all of them.
        String sql = "select * from ELECTRICAL_EXAM where LEVEL=? order by random() limit 20";
        Cursor cursor = db.rawQuery(sql,
                new String[]{level + ""});
        if (cursor.moveToFirst()) {
            do {
                ExamModel examModel = readExam(cursor);
                examModel.setLevel(level);
                examModels.add(examModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return examModels;
    }

    /**
     * Search is restricted to LEVEL 1 and TYPE 1. key is wrapped in % on both sides, so it matches
     * anywhere in TITLE, and a % or _ inside key also acts as a LIKE wildcard. countExamsByTitle
     * uses the same filter.
     */
    public static ArrayList<ExamModel> searchExamsByTitle(String key) {
        ArrayList<ExamModel> examModels = new ArrayList<>();
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        String sql = "select * from ELECTRICAL_EXAM where TITLE like ? and TYPE=1 and LEVEL=1 order by ID";
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + key + "%"});
        if (cursor.moveToFirst()) {
            do {
                ExamModel examModel = readExam(cursor);
                examModels.add(examModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return examModels;
    }

    public static int countExamsByTitle(String key) {
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from ELECTRICAL_EXAM where TITLE like ? and LEVEL=1 and TYPE=1",
                new String[]{"%" + key + "%"});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Builds a paper of up to 100 questions: 30 random TYPE 0 rows, then 70 random TYPE 1 rows, so
     * all TYPE 0 items come first. Either part is shorter when the level has fewer rows of that
     * type.
     */
    public static ArrayList<ExamModel> getMockExams(int level) {
        ArrayList<ExamModel> examModels = new ArrayList<>();
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        String sql = "select * from ELECTRICAL_EXAM where LEVEL=? and type=? order by random() limit 30";
        Cursor cursor = db.rawQuery(sql,
                new String[]{level + "", 0 + ""});
        if (cursor.moveToFirst()) {
            do {
                ExamModel examModel = readExam(cursor);
                examModel.setLevel(level);
                examModels.add(examModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The cursor variable is reused only after the first cursor is closed, on the same
        // connection.
        sql = "select * from ELECTRICAL_EXAM where LEVEL=? and type=? order by random() limit 70";
        cursor = db.rawQuery(sql,
                new String[]{level + "", 1 + ""});
        if (cursor.moveToFirst()) {
            do {
                ExamModel examModel = readExam(cursor);
                examModel.setLevel(level);
                examModels.add(examModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return examModels;
    }

    /**
     * Same as getMockExams but takes 20 TYPE 1 rows, giving up to 50 questions in total.
     */
    public static ArrayList<ExamModel> getShortMockExams(int level) {
        ArrayList<ExamModel> examModels = new ArrayList<>();
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        String sql = "select * from ELECTRICAL_EXAM where LEVEL=? and type=? order by random() limit 30";
        Cursor cursor = db.rawQuery(sql,
                new String[]{level + "", 0 + ""});
        if (cursor.moveToFirst()) {
            do {
                ExamModel examModel = readExam(cursor);
                examModel.setLevel(level);
                examModels.add(examModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sql = "select * from ELECTRICAL_EXAM where LEVEL=? and type=? order by random() limit 20";
        cursor = db.rawQuery(sql,
                new String[]{level + "", 1 + ""});
        if (cursor.moveToFirst()) {
            do {
                ExamModel examModel = readExam(cursor);
                examModel.setLevel(level);
                examModels.add(examModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return examModels;
    }

    /**
     * Counts rows of every level other than 1; the next method adds the practiced condition.
     */
    public static int countNonBeginnerExams() {
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from ELECTRICAL_EXAM where LEVEL!=1 ", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    public static int countPracticedNonBeginnerExams() {
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from ELECTRICAL_EXAM where LEVEL!=1 and PRACTICE_TIMES!=0", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Counts WRONG_QUESTION entries for every level other than 1.
     */
    public static int countNonBeginnerWrongQuestions() {
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from WRONG_QUESTION where LEVEL!=1", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * practiceTimes is a yyyyMMdd day as written by updatePracticeTimes, so this counts questions
     * last practiced on that day across all levels.
     */
    public static int countByPracticeTimes(int practiceTimes) {
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from ELECTRICAL_EXAM where PRACTICE_TIMES=? ", new String[]{
                practiceTimes + ""
        });
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Reads all WRONG_QUESTION keys first and closes that cursor, then fetches each question with
     * its own query. Entries whose question is gone are dropped, and the order follows
     * WRONG_QUESTION's unsorted scan.
     */
    public static ArrayList<ExamModel> getWrongQuestions() {
        ArrayList<ExamModel> examModels = new ArrayList<>();
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        ArrayList<WrongQuestionModel> models = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from WRONG_QUESTION", null);
        if (cursor.moveToFirst()) {
            do {
                WrongQuestionModel wrongQuestion = new WrongQuestionModel();
                wrongQuestion.setQuestionId(cursor.getString(cursor.getColumnIndex("ID")));
                wrongQuestion.setLevel(cursor.getInt(cursor.getColumnIndex("LEVEL")));
                models.add(wrongQuestion);
            } while (cursor.moveToNext());
        }
        cursor.close();
        for (WrongQuestionModel wrong : models) {
            // Looked up by ID and the level stored in WRONG_QUESTION.
            Cursor cursor1 = db.rawQuery("select * from ELECTRICAL_EXAM where ID=? and LEVEL=?", new String[]{
                    wrong.getQuestionId() + "", wrong.getLevel() + ""
            });
            if (cursor1.moveToFirst()) {
                ExamModel examModel = readExam(cursor1);
                examModels.add(examModel);
            }
            cursor1.close();
        }
        db.close();
        return examModels;
    }

    /**
     * Can exceed the size of getWrongQuestions' list when some stored IDs have no matching
     * question.
     */
    public static int countWrongQuestions() {
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();
        Cursor cursor = db.rawQuery("select count(*) from WRONG_QUESTION ", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();
        return count;
    }

    /**
     * Maps the current cursor row to an ExamModel without moving the cursor, so callers position
     * it first. Every listed column must exist in the result; each caller selects * from
     * ELECTRICAL_EXAM.
     */
    private static ExamModel readExam(Cursor cursor) {
        ExamModel exam = new ExamModel();
        String title = cursor.getString(cursor.getColumnIndex("question"));
        String ansA = cursor.getString(cursor.getColumnIndex("ansA"));
        String ansB = cursor.getString(cursor.getColumnIndex("ansB"));
        String ansC = cursor.getString(cursor.getColumnIndex("ansC"));
        String ansD = cursor.getString(cursor.getColumnIndex("ansD"));
        String answer = cursor.getString(cursor.getColumnIndex("answer"));
        int level = cursor.getInt(cursor.getColumnIndex("level"));
        //题目类型
        int TYPE = cursor.getInt(cursor.getColumnIndex("TYPE"));
        int id = cursor.getInt(cursor.getColumnIndex("id"));
        //题目具体类型
        String sub = cursor.getString(cursor.getColumnIndex("total_type"));

        int practiceTimes = cursor.getInt(cursor.getColumnIndex("PRACTICE_TIMES"));

        int favorite = cursor.getInt(cursor.getColumnIndex("favorite"));

        exam.setTitle(title);
        exam.setSelectiona(ansA);
        exam.setSelectionb(ansB);
        exam.setSelectionc(ansC);
        exam.setSelectiond(ansD);
        // Surrounding whitespace is removed from the answer. A NULL answer column throws
        // NullPointerException at trim.
        answer = answer.trim();

        exam.setAnswer(answer);
        exam.setLevel(level);
        exam.setType(TYPE);
        exam.setId(id);
        exam.setSub(sub);
        exam.setPracticeTimes(practiceTimes);
        exam.setFavorite(favorite);
        return exam;
    }

    /**
     * Loads every KNOWLEDGE row, in the order the table scan returns them, into HomeModel entries;
     * no filter or sort is applied.
     */
    public static List<HomeModel> getHomeModels() {
        List<HomeModel> homeModels = new ArrayList<>();
        ExamDao examDao = new ExamDao();
        SQLiteDatabase db = examDao.openDatabase();

        Cursor cursor = db.rawQuery("select * from KNOWLEDGE", null);
        if (cursor.moveToFirst()) {
            do {
                HomeModel model = new HomeModel();
                model.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
                model.setCover(cursor.getString(cursor.getColumnIndex("COVER")));
                model.setContent(cursor.getString(cursor.getColumnIndex("CONTENT")));
                model.setBrowseNum(cursor.getInt(cursor.getColumnIndex("BROWSE_NUM")));

                homeModels.add(model);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return homeModels;
    }

    /**
     * Returns an open connection to dataDir/databases/QueXin.db, first copying the bundled asset
     * of that name there when the file is missing. Each call returns a new connection that the
     * caller must close.
     */
    public SQLiteDatabase openDatabase() {
        String dir = App.getContext().getApplicationInfo().dataDir + "/databases";
        String databaseName = "QueXin.db";
        String pathStr = dir + "/" + databaseName;
        File file = new File(pathStr);
        if (file.exists()) {
            log("存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        } else {
            File pathFile = new File(dir);
            log("pathStr=" + pathFile);
            // mkdir creates only the last directory and returns false if it already exists. The
            // result is only logged; if the directory is absent, the copy below fails.
            if (pathFile.mkdir()) {
                log("创建成功");
            } else {
                log("创建失败");

            }
            try {
                Context context = App.getContext();
                InputStream inputStream = context.getAssets().open(databaseName);
                log(inputStream + "");
                FileOutputStream outputStream = new FileOutputStream(file);
                // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the
                // loop.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = inputStream.read(buffer)) > 0) {
                    // 数据写入文件
                    outputStream.write(buffer, 0, len);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A partial copy is removed, so the next call copies again. On copy failure callers
                // get null and will throw at their first query.
                file.delete();
                return null;
            }
            // After a successful copy the file exists, so this recursive call takes the first
            // branch and opens it.
            return openDatabase();
        }
    }

}
