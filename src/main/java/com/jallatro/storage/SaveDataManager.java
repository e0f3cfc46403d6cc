/*
 * Persists car, track and props data as three JSON documents joined by '#' in the private file
 * "moto_info", and turns them back into Car, Racer and PropsItem lists. loadLocal or saveAll fills
 * the three static JSON strings. loadAll then parses each string into its list field and hands the
 * lists to RecordCache, TrackRewardCache and PrizePool. The key arrays are shared by the parsers
 * and saveAll, so reading and writing use the same names.
 */
package com.jallatro.storage;

import android.content.Context;

import com.game.state.cache.RecordCache;
import com.game.state.cache.PrizePool;
import com.game.state.cache.TrackRewardCache;
import com.app.model.User;
import com.app.model.car.Car;
import com.app.model.props.PropsItem;
import com.app.model.racer.Racer;
import com.jallatro.log.DebugLog;
import com.jallatro.moto3d2.track.MainActivity;
import com.jallatro.tools.GameConfig;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * <p>主要用于云端数据的读取和返回 本地存储</p>
 *
 */
public final class  SaveDataManager {
    /**
     * Created on the first getInstance call; loadAll also creates it if it is still null.
     */
    private static SaveDataManager instance = null;

    /**
     * Set to true only by loadAll when all three parses succeed; nothing resets it, so it stays
     * true after a later failed load.
     */
    boolean loaded = false;
    /**
     * Parsed lists, each replaced only by a fully successful parse of its JSON string and null
     * until then.
     */
    List carList;
    List trackList;
    List propsList;
    /**
     * Lists given to setInitialData.
     */
    List carSource;
    List trackSource;
    List propsSource;
    /**
     * Static so that the static loadLocal can fill them for the instance parsers; saveAll
     * overwrites them as well.
     */
    static String carJson;
    static String trackJson;
    static String propsJson;

    User callback;
    /**
     * A key's position pairs it with a Car field: parseCars and saveAll use index n for the same
     * setter and getter, so reordering or inserting keys would load existing files into the wrong
     * fields.
     */
    String[] carKeys = {
        "CarId", "CarMaxSpeed", "CarQuality", "CarAcceleration",
        "CarManipulation", "CarCompetitiveForce", "CarMasonry", "CarGold", "CarLevel","CarName",
        "CarDesc", "CarEarthquake", "carShortName", "careqTime", "carBluePrint", "carComponent"
    };
    /**
     * Read into Racer fields by position, index 0 to setRacerId through 19 to setStamina; the 20
     * entries must stay aligned with parseTracks and saveAll.
     */
    String[] trackKeys = {
        "TrackId", "TracktrackType", "TrackrankCond", "trackName", "TrackCompetitiveForce",
        "TrackExperience", "startPoint", "sign", "circleNum", "speedNum", "mapId", "trackgameType",
        "trackcarerhp", "TrackrewardName", "tracktaskseconds", "Tracktaskgoal", "TracktaskCommon",
        "initTime_1", "addTime_1", "registration"
    };
    /**
     * Index-aligned with PropsItem id, num, level, name and description in parseProps and saveAll.
     */
    String[] propsKeys = {
        "PropsId", "PropsskillType", "Propsprice", "Propsname", "Propsdescribe"
    };



    public static SaveDataManager getInstance()
    {
        if(instance == null)
            instance = new SaveDataManager();
        return instance;
    }

    /**
     * Encodes with the platform default charset, matching loadLocal's decoding; MODE_PRIVATE
     * replaces any earlier content. Returns true only when write, flush and close all complete;
     * I/O errors are logged and give false.
     */
    private static boolean writeFile(String str, String fileName)
    {
        FileOutputStream fos;
        boolean ret = false;
        try{
            fos = MainActivity.appContext.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(str.getBytes());
            fos.flush();
            fos.close();
            ret = true;
        }catch(FileNotFoundException e)
        {
            e.printStackTrace();
            DebugLog.print("保存失败");
        }catch(IOException e)
        {
            e.printStackTrace();
            DebugLog.print("保存失败");
        }

        return ret;
    }

    /**
     * Reads moto_info whole and splits it into the three static JSON strings. Returns false and
     * leaves the strings as they were when the file is missing, empty or unreadable. It parses
     * nothing, so loadAll must follow to refresh the lists.
     */
    public static boolean loadLocal()
    {
        byte[] readStream;
        FileInputStream fis;
        boolean ret = false;
        try{
            if(MainActivity.appContext.getFileStreamPath("moto_info").exists())
            {
                fis = MainActivity.appContext.openFileInput("moto_info");
                // Reads in 4096-byte chunks until read returns -1, so a file of any length is
                // collected whole.
                readStream = new byte[4096];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int len;
                while((len = fis.read(readStream)) != -1)
                    bos.write(readStream, 0, len);
                fis.close();
                bos.close();
                String info = new String(bos.toByteArray());
                if(!info.equals(""))
                {
                    // stored as cars#tracks#props
                    carJson = info.split("#")[0];
                    trackJson = info.split("#")[1];
                    propsJson = info.split("#")[2];
                    ret = true;
                }
            }
        }catch(FileNotFoundException e)
        {
            e.printStackTrace();
            DebugLog.print("读取本地失败");
        }catch(IOException e)
        {
            e.printStackTrace();
            DebugLog.print("读取本地失败");
        }
        return ret;
    }

    /**
     * Builds a fresh list and assigns propsList only after every element is parsed. On
     * JSONException, such as a missing "props" array, it returns false and propsList keeps its
     * previous value. Missing keys inside an element do not fail: optInt gives 0 and optString an
     * empty string.
     */
    private boolean parseProps()
    {
        boolean result = true;
        List<PropsItem> list = new ArrayList<PropsItem>();
        try {
            JSONObject object = new JSONObject(propsJson);
            JSONArray array = object.getJSONArray("props");
            int size = array.length();
            for(int i = 0; i < array.length(); i++)
            {
                JSONObject parentObject = array.getJSONObject(i);
                PropsItem item = new PropsItem();
                item.setItemId(parentObject.optInt(propsKeys[0]));
                item.setItemNum(parentObject.optInt(propsKeys[1]));
                item.setItemLevel(parentObject.optInt(propsKeys[2]));
                item.setItemName(parentObject.optString(propsKeys[3]));
                item.setItemDesc(parentObject.optString(propsKeys[4]));
                list.add(item);
            }
            propsList = list;
        } catch (JSONException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Same pattern for the "cars" array; acceleration and manipulation use optDouble, which yields
     * NaN for a missing key.
     */
    private boolean parseCars()
    {
        boolean result = true;
        List<Car> list = new ArrayList<Car>();
        try {
            JSONObject object = new JSONObject(carJson);
            JSONArray array = object.getJSONArray("cars");
            int size = array.length();
            for(int i = 0; i < array.length(); i++)
            {
                JSONObject parentObject = array.getJSONObject(i);
                Car car = new Car();
                car.setCarId(parentObject.optInt(carKeys[0]));
                car.setMaxSpeed(parentObject.optInt(carKeys[1]));
                car.setQuality(parentObject.optInt(carKeys[2]));
                car.setAcceleration(parentObject.optDouble(carKeys[3]));
                car.setManipulation(parentObject.optDouble(carKeys[4]));
                car.setCompetitiveForce(parentObject.optInt(carKeys[5]));
                car.setMasonry(parentObject.optInt(carKeys[6]));
                car.setGold(parentObject.optInt(carKeys[7]));
                car.setLevel(parentObject.optInt(carKeys[8]));
                car.setCarName(parentObject.optString(carKeys[9]));
                car.setCarDesc(parentObject.optString(carKeys[10]));
                car.setEarthquake(parentObject.optInt(carKeys[11]));
                car.setShortName(parentObject.optString(carKeys[12]));
                // The last three keys feed bonusOne, bonusTwo and bonusThree, and saveAll writes
                // the same getters back under them.
                car.setBonusOne(parentObject.optInt(carKeys[13]));
                car.setBonusTwo(parentObject.optInt(carKeys[14]));
                car.setBonusThree(parentObject.optInt(carKeys[15]));
                list.add(car);
            }
            carList = list;
        } catch (JSONException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Same pattern for the "tracks" array; a failure leaves trackList, and so what loadAll hands
     * on, unchanged.
     */
    private boolean parseTracks()
    {
        boolean result = true;
        List<Racer> list = new ArrayList<Racer>();
        try {
            JSONObject object = new JSONObject(trackJson);
            JSONArray array = object.getJSONArray("tracks");
            int size = array.length();
            for(int i = 0; i < array.length(); i++)
            {
                JSONObject parentObject = array.getJSONObject(i);
                Racer track = new Racer();
                track.setRacerId(parentObject.optInt(trackKeys[0]));
                track.setRankPoint(parentObject.optInt(trackKeys[1]));
                track.setSpeedLevel(parentObject.optInt(trackKeys[2]));
                track.setNickName(parentObject.optString(trackKeys[3]));
                track.setCarId(parentObject.optInt(trackKeys[4]));
                track.setPower(parentObject.optInt(trackKeys[5]));
                track.setHandling(parentObject.optInt(trackKeys[6]));
                track.setWeight(parentObject.optInt(trackKeys[7]));
                track.setTopSpeed(parentObject.optInt(trackKeys[8]));
                track.setAccel(parentObject.optInt(trackKeys[9]));
                track.setNitro(parentObject.optInt(trackKeys[10]));
                track.setRaceLevel(parentObject.optInt(trackKeys[11]));
                track.setBoost(parentObject.optInt(trackKeys[12]));
                track.setSignature(parentObject.optString(trackKeys[13]));
                track.setSlotCount(parentObject.optInt(trackKeys[14]));
                track.setRankIndex(parentObject.optInt(trackKeys[15]));
                track.setWinCount(parentObject.optInt(trackKeys[16]));
                track.setLossCount(parentObject.optInt(trackKeys[17]));
                track.setBestLap(parentObject.optInt(trackKeys[18]));
                track.setStamina(parentObject.optInt(trackKeys[19]));
                list.add(track);
            }
            trackList = list;
        } catch (JSONException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }


    public final void setCallback(User callback)
    {
        this.callback = callback;
    }

    /**
     * Passes the first two lists to ProfileInitializer as cars and tracks; the third is only kept
     * in propsSource. Neither the JSON strings nor the file are touched here.
     */
    public final void setInitialData(List list1, List list2, List list3)
    {
        carSource = list1;
        trackSource = list2;
        propsSource = list3;
        ProfileInitializer initializer = ProfileInitializer.getInstance();
        initializer.initCars(list1);
        initializer.initTracks(list2);
        DebugLog.print((new StringBuilder()).append("下载用户的初始值  ").append("车手，车，赛道 ").append("赋值成功 ！").toString());
    }

    public final User getCallback()
    {
        return callback;
    }

    /**
     * Serialises the given lists, not the parsed fields, stores the three documents in the static
     * strings and writes them joined by '#', the layout loadLocal splits. The list fields stay as
     * they were until loadAll re-parses. Returns false on a JSONException or a failed write.
     */
    public final boolean saveAll(List carList, List trackList, List propsList)
    {
        boolean flag;
        try {
            JSONArray carArray = new JSONArray();
            JSONArray trackArray = new JSONArray();
            JSONArray propsArray = new JSONArray();
            for(int i = 0; i < carList.size(); i++)
            {
                Car car = (Car)carList.get(i);
                JSONObject object = new JSONObject();
                object.put(carKeys[0], car.getCarId());
                object.put(carKeys[1], car.getMaxSpeed());
                object.put(carKeys[2], car.getQuality());
                object.put(carKeys[3], car.getAcceleration());
                object.put(carKeys[4], car.getManipulation());
                object.put(carKeys[5], car.getCompetitiveForce());
                object.put(carKeys[6], car.getMasonry());
                object.put(carKeys[7], car.getGold());
                object.put(carKeys[8], car.getLevel());
                object.put(carKeys[9], car.getCarName());
                object.put(carKeys[10], car.getCarDesc());
                object.put(carKeys[11], car.getEarthquake());
                object.put(carKeys[12], car.getShortName());
                object.put(carKeys[13], car.getBonusOne());
                object.put(carKeys[14], car.getBonusTwo());
                object.put(carKeys[15], car.getBonusThree());
                carArray.put(object);
            }

            for(int i = 0; i < trackList.size(); i++)
            {
                Racer racer = (Racer)trackList.get(i);
                JSONObject object = new JSONObject();
                object.put(trackKeys[0], racer.getRacerId());
                object.put(trackKeys[1], racer.getRankPoint());
                object.put(trackKeys[2], racer.getSpeedLevel());
                object.put(trackKeys[3], racer.getNickName());
                object.put(trackKeys[4], racer.getCarId());
                object.put(trackKeys[5], racer.getPower());
                object.put(trackKeys[6], racer.getHandling());
                object.put(trackKeys[7], racer.getWeight());
                object.put(trackKeys[8], racer.getTopSpeed());
                object.put(trackKeys[9], racer.getAccel());
                object.put(trackKeys[10], racer.getNitro());
                object.put(trackKeys[11], racer.getRaceLevel());
                object.put(trackKeys[12], racer.getBoost());
                object.put(trackKeys[13], racer.getSignature());
                object.put(trackKeys[14], racer.getSlotCount());
                object.put(trackKeys[15], racer.getRankIndex());
                object.put(trackKeys[16], racer.getWinCount());
                object.put(trackKeys[17], racer.getLossCount());
                object.put(trackKeys[18], racer.getBestLap());
                object.put(trackKeys[19], racer.getStamina());
                trackArray.put(object);
            }

            for(int i = 0; i < propsList.size(); i++)
            {
                PropsItem item = (PropsItem)propsList.get(i);
                JSONObject object = new JSONObject();
                object.put(propsKeys[0], item.getItemId());
                object.put(propsKeys[1], item.getItemNum());
                object.put(propsKeys[2], item.getItemLevel());
                object.put(propsKeys[3], item.getItemName());
                object.put(propsKeys[4], item.getItemDesc());
                propsArray.put(object);
            }

            // Each document is an object with one array member, e.g. {"cars":[...]}, the shape
            // that parseCars reads through getJSONArray("cars").
            carJson = (new JSONStringer()).object().key("cars").value(carArray).endObject().toString();
            trackJson = (new JSONStringer()).object().key("tracks").value(trackArray).endObject().toString();
            propsJson = (new JSONStringer()).object().key("props").value(propsArray).endObject().toString();
 
            // The static strings already hold the new data here, so a later loadAll sees it even
            // if this write fails.
            flag = writeFile((new StringBuilder()).append(carJson).append("#").append(trackJson).append("#").append(propsJson).toString(), "moto_info");

        } catch (JSONException e) {
            flag = false;
            e.printStackTrace();
        }
        return flag;
    }

    public final List getTrackList()
    {
        return trackList;
    }

    public final boolean isLoaded()
    {
        return loaded;
    }

    /**
     * Runs all three parsers, each one even if an earlier one failed, then publishes the list
     * fields to the caches. Example: if parseTracks fails on the first load, trackList stays null,
     * TrackRewardCache gets an empty list and the result is false, while the car and props caches
     * still receive their new lists.
     */
    public final boolean loadAll()
    {
        boolean flag = false;
        boolean carflag = parseCars();
        boolean trackflag = parseTracks();
        boolean propsflag = parseProps();
        // Filled only while GameConfig.trackList is null, from the singleton's trackList; later
        // loads keep that earlier reference. A null trackList leaves it null, so the next load
        // tries again.
        if(GameConfig.trackList == null)
        {
            if(instance == null)
                instance = new SaveDataManager();
            GameConfig.trackList = instance.getTrackList();
        }
        // If a parse failed before any list was set, an empty list is passed here in its place.
        RecordCache.getInstance().setItems(carList != null ? carList : new ArrayList());
        TrackRewardCache.getInstance().setItems(trackList != null ? trackList : new ArrayList());
        PrizePool.getInstance().setItems(propsList != null ? propsList : new ArrayList());
        
        DebugLog.print((new StringBuilder()).append(RecordCache.getInstance().getItems().size()).append("CarManager.getInstance().getCarList().size()").toString());
        DebugLog.print((new StringBuilder()).append(TrackRewardCache.getInstance().getItems().size()).append("TrackManager.getInstance().getTrackList().size()").toString());
        DebugLog.print((new StringBuilder()).append(PrizePool.getInstance().getItems().size()).append("PropsManager.getInstance().getPropsList().size()").toString());
        // The only place loaded becomes true; a false result does not clear it.
        if(carflag && trackflag && propsflag )
        {
            loaded = true;
            flag = true;
        }
        return flag;
    }
}
