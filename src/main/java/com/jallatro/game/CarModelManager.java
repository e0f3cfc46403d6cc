/*
 * Loads and prepares every 3D model the racing game shares, and builds ready-to-render motorcycle
 * actors from them. loadCarModels reads the 11 bikes (body, front wheel, rear wheel), the rider,
 * the turntable beam and the showroom scene. loadItemModels runs it first when bodyModels is still
 * null, then loads the item and effect meshes. initCars, reached through getMotoCars or
 * getTurntable, clones those models onto a rotating showroom turntable. createCar clones a single
 * race bike with its rider, item props and effect children into a given World, so both loaders
 * must have finished before it is called.
 */
package com.jallatro.game;

import android.content.res.Resources;

import com.game.state.cache.RecordCache;
import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;
import com.jallatro.log.DebugLog;
import com.jallatro.moto3d2.track.CarFrameTable;
import com.jallatro.race.GameActivity;
import com.jallatro.tools.AssetLoader;
import com.jallatro.tools.CameraController;
import com.jallatro.tools.GameConfig;
import com.jallatro.tools.TextureBlitter;

import java.io.IOException;

//加载机车模型与道具模型的单例,共11辆摩托车,每辆摩托车包含车身模型、前轮模型和后轮模型
public final class CarModelManager {

    /**
     * Lazily created by getInstance and never reset here, so every caller shares the same loaded
     * model arrays.
     */
    public static CarModelManager instance;
	/**
	 * Static, so the showroom backdrop built by initCars stays reachable without an instance; it
	 * is attached to the turntable.
	 */
	public static StageActor backdrop; // 背景
	/**
	 * Showroom bikes, indexed by car type 0 to 10; initCars fills it and replaces the array on
	 * each call.
	 */
	public StageActor[] motoCars;	// 11辆摩托车
	/**
	 * Null until initCars runs; its null check keeps the turntable, backdrop and xAxis from being
	 * built twice.
	 */
	private StageActor turntable;	// 转盘
	public StageActor mainBeam;		// 照耀转盘的光线
	public Object3D turntableModel;	// 光线模型
	public Object3D driftMark;		// 漂移痕迹模型
	private Object3D sceneModel;	// 场景模型
	private Object3D sceneBackground;
	/**
	 * Body, front wheel and rear wheel meshes share one index per car type (0 to 10) and are only
	 * cloned, never added to a world directly.
	 */
	public Object3D[] bodyModels;	// 机车模型
	public Object3D[] frontWheelModels;
	public Object3D[] rearWheelModels;
	/**
	 * Replaced on every loadModelSeries call, so it holds only the most recently loaded series.
	 */
	public Object3D[] pathModels;		// 按路径批量加载的模型
	public Object3D[] itemModels;		// 道具模型
	/**
	 * Static and set by loadItemModels; it stays null until that method has run with non-null
	 * Resources.
	 */
	public static Object3D speedBoostModel = null;	//加速带模型
	public Object3D motoManModel;	//车手人物
	public StageActor motoManCar;		// 车手
	/**
	 * Turntable X axis captured right after its quarter turn, so it reflects the rotated
	 * orientation.
	 */
	public SimpleVector xAxis;
	/**
	 * Scratch pointer shared by initCars and createCar; after either returns it still refers to
	 * the last bike built.
	 */
	StageActor currentCar;	// 暂时车指针
	public Object3D shadowPlane;	// 阴影
	
	/**
     * 关闭主物体的透明度,把尚未挂到主物体上的部件(从下标1开始)挂上去,然后按机车类型把对应的部件设为透明度255
     *
     * @param carActor    该机车物体,代表一辆摩托车
     * @param motoCarType 机车类型(车的号码)
     * @param carPartSet  摩托车的部件
     */
    public static void applyPartTransparency(Object3D carActor, int motoCarType, Object3D[] carPartSet) {
        // A value of -1 turns transparency off for the main object, so only the parts listed below
        // end up see-through.
        carActor.setTransparency(-1);
        //遍历车辆的所有部件,如果发现有未加入的部件则加入
        for (int idx = 1; idx < carPartSet.length; idx++) {
            // The hasChild guard makes repeated calls safe, because each part is shifted down by
            // 1.3 only the first time it is attached; without it every call would move the part
            // again.
            if (!carActor.hasChild(carPartSet[idx])) {
                // A large sort offset changes where these parts fall in the transparent draw order
                // relative to other objects.
                carPartSet[idx].setSortOffset(10000); //设置绘制顺序
                carPartSet[idx].translate(0, -1.3f, 0); //模型移动
                carActor.addChild(carPartSet[idx]); //加入到主物体中
            }
            //设置部件遮蔽为无
            carPartSet[idx].setCulling(false);
        }

        // lanePairs[motoCarType] lists part indices for this car type; only those parts become
        // transparent at 255, and the others keep their earlier setting. Each listed index must be
        // a valid position in carPartSet.
        for (int idx = 0; idx < CarFrameTable.lanePairs[motoCarType].length; idx++) {
            carPartSet[CarFrameTable.lanePairs[motoCarType][idx]].setTransparency(255); //设置摩托车的部分部件透明
        }
    }

    /**
     * The first call creates the instance without loading anything; callers must still run
     * loadCarModels or loadItemModels before using the model arrays.
     */
    public static CarModelManager getInstance() {
        if (instance == null) {
            instance = new CarModelManager();
        }
        return instance;
    }

    // 创建11辆摩托车物体以及转盘,阴影等物体
    private void initCars() {
        // The scene, backdrop and turntable rotation are set up once; a later call rebuilds only
        // the bikes.
        if (turntable == null) {
            turntable = new StageActor(sceneModel);
            GameActivity.world.addObject(turntable);
            backdrop = new StageActor(sceneBackground);
            turntable.attachMesh(backdrop);
            GameActivity.world.addObject(backdrop);
            // A quarter turn about Y (minus pi/2) sets the showroom facing before xAxis is read.
            turntable.rotateY(-(float) Math.PI / 2);
            xAxis = turntable.getXAxis();
        }
        // 创建11辆摩托车
        motoCars = new StageActor[11];
        TextureBlitter.printMemory("Main_Moto = new M_object3D[11]");
        for (int i = 0; i < motoCars.length; i++) {
            currentCar = null;
            currentCar = new StageActor(bodyModels[i].cloneObject());
            // Effect A holds the front wheel clone and effect B the rear wheel clone; both are
            // attached as meshes of the body and added to the world separately.
            currentCar.setEffectA(new StageActor(frontWheelModels[i].cloneObject()));
            currentCar.setEffectB(new StageActor(rearWheelModels[i].cloneObject()));
            currentCar.attachMesh(currentCar.getEffectA());
            currentCar.attachMesh(currentCar.getEffectB());
            currentCar.prepareMesh();
            currentCar.getEffectB().prepareMesh();
            currentCar.getEffectA().prepareMesh();
            currentCar.getEffectA().addTo(GameActivity.world);
            currentCar.getEffectB().addTo(GameActivity.world);
            currentCar.addTo(GameActivity.world);
            // The shadow is a flat plane shared through shadowPlane (not cloned). It is parented
            // to the bike and turned 90 degrees about X and then about Y so it lies on the ground.
            currentCar.setCompanion(new StageActor(shadowPlane, GameConfig.TYPE_A, "Shade"));
            currentCar.getCompanion().setTexture("car3d_yinying");
            currentCar.addChild(currentCar.getCompanion());
            currentCar.getCompanion().setTransparency(255);
            currentCar.getCompanion().prepareMesh();
            GameActivity.world.addObject(currentCar.getCompanion());
            currentCar.getCompanion().rotateX(CameraController.toRadians(90));
            currentCar.getCompanion().rotateY(CameraController.toRadians(90));
            motoCars[i] = currentCar;
            // Each bike starts hidden, so showroom code must reveal the selected one.
            motoCars[i].hideAll();
            // 微调车子的下移动,使每一辆车的位置正确
            switch (i) {
                case 0:
                    motoCars[i].translateXYZ(0, -1.15f, 0);
                    break;
                case 1:
                    motoCars[i].translateXYZ(0, -0.0f, 0);
                    break;
                case 2:
                    motoCars[i].translateXYZ(0, -0.55f, -0.0f);
                    break;
                case 3:
                    motoCars[i].translateXYZ(0, -1.1f, 0);
                    break;
                case 4:
                    motoCars[i].translateXYZ(0, 0.2f, 0);
                    break;
                case 5:
                    motoCars[i].translateXYZ(0, -1.2f, 0);
                    break;
                case 6:
                    motoCars[i].translateXYZ(0, 0.2f, 0);
                    break;
                case 7:
                    motoCars[i].translateXYZ(0, -0.0f, 0);
                    break;
                case 8:
                    motoCars[i].translateXYZ(0, -0.3f, 0);
                    break;
                case 9:
                    motoCars[i].translateXYZ(0, -0.3f, 0);
                    break;
                case 10:
                    motoCars[i].translateXYZ(0, -0.2f, 0);
                    break;
            }
            // 将该车定好位置,并添加到转盘中
            motoCars[i].translateXYZ(0, -2.4f, 0);
            // The shadow is lowered a further 0.1 relative to its bike.
            motoCars[i].getCompanion().translateXYZ(0, -0.1f, 0); //影子
            // Attaching to the turntable makes every bike follow the turntable's rotation.
            turntable.attachMesh(motoCars[i]);
        }
        // The turntable is added to the world only after all 11 bikes are attached to it.
        turntable.addTo(GameActivity.world);
        // 转盘射出来的光
        mainBeam = new StageActor(turntableModel);
        mainBeam.prepareMesh();
        // Very low transparency makes the beam faint, and disabling culling lets it be seen from
        // inside and behind.
        mainBeam.setTransparency(10);
        mainBeam.setCulling(false);
        mainBeam.translate(0, 3, 2);
        mainBeam.scale(2.5f);
        mainBeam.addTo(GameActivity.world);
        // The beam starts hidden, so code that shows the turntable must turn it on.
        mainBeam.setVisibility(false);
        System.out.println("Main_Beam" + mainBeam);
        TextureBlitter.printMemory("Main_Beam.setVisibility(false)");
    }

    // 创建单独一辆摩托车
    public final StageActor createCar(int motoCarType, World world, CarFrameTable carFrame) {
        //创建并返回一辆摩托车
        currentCar = null;  //临时摩托车
        // Cleared before the rider is rebuilt so it never points at the previous bike's rider.
        motoManCar = null;  //车手
        // Requires loadCarModels and loadItemModels to have run, since bodyModels, motoManModel,
        // shadowPlane and itemModels indices up to 12 are all read. The name "car" + type is used
        // to identify it, e.g. type 3 gives "car3".
        currentCar = new StageActor(bodyModels[motoCarType].cloneObject(), GameConfig.TYPE_B, "car" + motoCarType);  //创建机车模型，名称为car+type标识
        if (motoCarType < 0) {
            return currentCar;
        }
        // 车手模型加载
        motoManCar = new StageActor(motoManModel.cloneObject(), GameConfig.TYPE_B, "motoman");
        // The rider clone is stored through setShadowActor and later parented to the bike and
        // added to the world.
        currentCar.setShadowActor(motoManCar);
        // counter carries the car type on the actor.
        currentCar.counter = motoCarType;   //车牌号
        motoManCar.prepareMesh();
        // Each type picks a held item prop and a level from RecordCache. Types 0 to 3 use
        // itemModels[5], types 4 to 9 use itemModels[6], and type 10 uses itemModels[7]. Only type
        // 2 sets pending state 13; all others set 1.
        switch (motoCarType) {
            case 0:
                currentCar.setPendingState(1);
                currentCar.setOffset(0, 0, 0);
                currentCar.setParentRef(new StageActor(itemModels[5].cloneObject(), GameConfig.TYPE_C, GameConfig.NAME_A), RecordCache.getInstance().getById(motoCarType).getLevel());
                break;
            case 1:
                currentCar.setPendingState(1);
                currentCar.setOffset(0, 0, 0);
                // Type 1 is the only case that passes its stored level minus one; e.g. a stored
                // level of 3 passes 2.
                currentCar.setParentRef(new StageActor(itemModels[5].cloneObject(), GameConfig.TYPE_C, GameConfig.NAME_A), RecordCache.getInstance().getById(motoCarType).getLevel() - 1);
                break;
            case 2:
                currentCar.setPendingState(13);
                currentCar.setOffset(0, 0, 0);
                // Type 2 alone moves the rider down 0.15 and back 0.2 to fit that bike.
                motoManCar.translate(0, -0.15f, -0.2f);
                currentCar.setParentRef(new StageActor(itemModels[5].cloneObject(), GameConfig.TYPE_C, GameConfig.NAME_A), RecordCache.getInstance().getById(motoCarType).getLevel());
                break;
            case 3:
                currentCar.setPendingState(1);
                currentCar.setOffset(0, 0, 0);
                currentCar.setParentRef(new StageActor(itemModels[5].cloneObject(), GameConfig.TYPE_C, GameConfig.NAME_A), RecordCache.getInstance().getById(motoCarType).getLevel());
                break;
            case 4:
                currentCar.setPendingState(1);
                currentCar.setOffset(0, 0, 0);
                currentCar.setParentRef(new StageActor(itemModels[6].cloneObject(), GameConfig.TYPE_C, GameConfig.NAME_A), RecordCache.getInstance().getById(motoCarType).getLevel());
                break;
            case 5:
                currentCar.setPendingState(1);
                currentCar.setOffset(0, 0, 0);
                currentCar.setParentRef(new StageActor(itemModels[6].cloneObject(), GameConfig.TYPE_C, GameConfig.NAME_A), RecordCache.getInstance().getById(motoCarType).getLevel());
                break;
            case 6:
                currentCar.setPendingState(1);
                currentCar.setOffset(0, 0, 0);
                motoManCar.translate(0, 0.1f, 0);
                currentCar.setParentRef(new StageActor(itemModels[6].cloneObject(), GameConfig.TYPE_C, GameConfig.NAME_A), RecordCache.getInstance().getById(motoCarType).getLevel());
                break;
            case 7:
                currentCar.setPendingState(1);
                currentCar.setOffset(0, 0, 0);
                currentCar.setParentRef(new StageActor(itemModels[6].cloneObject(), GameConfig.TYPE_C, GameConfig.NAME_A), RecordCache.getInstance().getById(motoCarType).getLevel());
                break;
            case 8:
                currentCar.setPendingState(1);
                // Type 8 is the only type with a non-zero offset (0, 0.2, 1), and its rider is
                // moved by the same amount so both stay aligned.
                currentCar.setOffset(0, 0.2f, 1);
                motoManCar.translate(0, 0.2f, 1);
                currentCar.setParentRef(new StageActor(itemModels[6].cloneObject(), GameConfig.TYPE_C, GameConfig.NAME_A), RecordCache.getInstance().getById(motoCarType).getLevel());
                break;
            case 9:
                currentCar.setPendingState(1);
                currentCar.setOffset(0, 0, 0);
                currentCar.setParentRef(new StageActor(itemModels[6].cloneObject(), GameConfig.TYPE_C, GameConfig.NAME_A), RecordCache.getInstance().getById(motoCarType).getLevel());
                break;
            case 10:
                currentCar.setPendingState(1);
                currentCar.setOffset(0, 0, 0);
                currentCar.setParentRef(new StageActor(itemModels[7].cloneObject(), GameConfig.TYPE_C, GameConfig.NAME_A), RecordCache.getInstance().getById(motoCarType).getLevel());
                break;
        }
        // The rider is parented to the bike here, after the per-type adjustments, so it inherits
        // the bike's later transforms.
        currentCar.addChild(currentCar.getShadowActor());   //添加子模块
        world.addObject(currentCar.getShadowActor());
        // X and Z are scaled by the per-type speedLevels entry while Y is left unchanged.
        currentCar.setScaleX(GameTables.speedLevels[motoCarType]);
        currentCar.setScaleZ(GameTables.speedLevels[motoCarType]);
        // Speed multiplier starts at zero, so the bike is stationary until game logic raises it.
        currentCar.setSpeedMul(0.0f);   //当前速度初始化为0
        // rotationBase is taken from the supplied frame table's speed, so carFrame must be
        // non-null.
        currentCar.rotationBase = carFrame.getSpeed();
        currentCar.prepareMesh();   //预处理，模型构建
        world.addObject(currentCar);
        // 前轮
        currentCar.setEffectA(new StageActor(frontWheelModels[motoCarType].cloneObject(), GameConfig.TYPE_A, "Dipan()"));
        currentCar.addChild(currentCar.getEffectA());
        currentCar.getEffectA().prepareMesh();
        currentCar.getEffectA().applyColor(new RGBColor(255, 255, 255));
        currentCar.getEffectA().strip();
        world.addObject(currentCar.getEffectA());
        // 后轮
        currentCar.setEffectB(new StageActor(rearWheelModels[motoCarType].cloneObject(), GameConfig.TYPE_A, "Dipan()"));
        currentCar.addChild(currentCar.getEffectB());
        currentCar.getEffectB().prepareMesh();
        currentCar.getEffectB().applyColor(new RGBColor(255, 255, 255));
        currentCar.getEffectA().strip();
        world.addObject(currentCar.getEffectB());
        // The itemModels[1] clone is stored as guard child and starts hidden. It is added to the
        // world but not parented to the bike.
        currentCar.setGuardChild(new StageActor(itemModels[1].cloneObject(), GameConfig.TYPE_B, GameConfig.NAME_B));
        currentCar.getGuardChild().isLocal = false;
        currentCar.getGuardChild().setAdditionalColor(255, 255, 255);
        currentCar.getGuardChild().setVisibility(false);
        currentCar.getGuardChild().prepareMesh();
        world.addObject(currentCar.getGuardChild());
        // The prop chosen in the switch above is also added to the world unparented and starts
        // hidden.
        currentCar.getParentRef().isLocal = false;
        currentCar.getParentRef().setAdditionalColor(255, 255, 255);
        currentCar.getParentRef().setVisibility(false);
        currentCar.getParentRef().prepareMesh();
        world.addObject(currentCar.getParentRef());
        currentCar.setCompanion(new StageActor(shadowPlane, GameConfig.TYPE_A, "Shade"));
        currentCar.getCompanion().setTexture("car3d_yinying");
        currentCar.getCompanion().setTransparency(255);
        currentCar.getCompanion().prepareMesh();
        world.addObject(currentCar.getCompanion());
        currentCar.getCompanion().rotateX(CameraController.toRadians(90));
        currentCar.getCompanion().rotateY(CameraController.toRadians(90));
        // The shadow plane is turned to lie flat like the showroom shadows, then raised 0.61.
        currentCar.getCompanion().translateXYZ(0, 0.61f, 0);
        // 加速
        currentCar.setComboEffect(new StageActor(itemModels[0].cloneObject(), GameConfig.TYPE_B, "boosts"));
        currentCar.getComboEffect().setVisibility(false);
        currentCar.addChild(currentCar.getComboEffect());
        currentCar.getComboEffect().prepareMesh();
        world.addObject(currentCar.getComboEffect());

        // itemModels[2] and itemModels[3] are mirrored left and right spark meshes; each is
        // parented to the bike and starts hidden.
        currentCar.setPrevActor(new StageActor(itemModels[2].cloneObject(), GameConfig.TYPE_A, "CollLeft"));
        currentCar.getPrevActor().setVisibility(false);
        currentCar.addChild(currentCar.getPrevActor());
        currentCar.getPrevActor().prepareMesh();
        world.addObject(currentCar.getPrevActor());
        currentCar.setNextActor(new StageActor(itemModels[3].cloneObject(), GameConfig.TYPE_A, "CollRight"));
        currentCar.getNextActor().setVisibility(false);
        currentCar.addChild(currentCar.getNextActor());
        currentCar.getNextActor().prepareMesh();
        world.addObject(currentCar.getNextActor());

        currentCar.clearHurtEffect(new StageActor(itemModels[4].cloneObject(), GameConfig.TYPE_B, "hurt"));
        currentCar.addChild(currentCar.getShieldActor());
        currentCar.getShieldActor().setTransparency(255);
        currentCar.getShieldActor().setVisibility(false);
        currentCar.getShieldActor().prepareMesh();

        // The itemModels[9] clone is stored as front actor, parented to the bike and hidden until
        // shown.
        currentCar.setFrontActor(new StageActor(itemModels[9].cloneObject(), GameConfig.TYPE_B, "hurtDizzy"));
        currentCar.addChild(currentCar.getFrontActor());
        currentCar.getFrontActor().setTransparency(255);
        currentCar.getFrontActor().setVisibility(false);
        currentCar.getFrontActor().prepareMesh();
        world.addObject(currentCar.getFrontActor());

        // The itemModels[11] clone is nudged to (-0.3, -0.2, 0.5) relative to the bike before it
        // is parented.
        currentCar.setMpLabel(new StageActor(itemModels[11].cloneObject(), GameConfig.TYPE_A, "rocket_launcher_fire"));
        currentCar.getMpLabel().setVisibility(false);
        currentCar.getMpLabel().setTransparency(255);
        currentCar.getMpLabel().setCulling(false);
        currentCar.getMpLabel().translateXYZ(-0.3f, -0.2f, 0.5f);
        currentCar.addChild(currentCar.getMpLabel());
        currentCar.getMpLabel().prepareMesh();
        world.addObject(currentCar.getMpLabel());

        // The itemModels[10] mesh is parented to the bike and left visible.
        currentCar.setMpBar(new StageActor(itemModels[10].cloneObject(), GameConfig.TYPE_A, "rocket_launcher"));
        currentCar.addChild(currentCar.getMpBar());
        currentCar.getMpBar().setTransparency(255);
        currentCar.getMpBar().setCulling(true);
        currentCar.getMpBar().prepareMesh();
        world.addObject(currentCar.getMpBar());

        // The itemModels[12] clone is lowered 0.5, starts hidden and is added to the world without
        // being parented to the bike.
        currentCar.setRootActor(new StageActor(itemModels[12].cloneObject(), GameConfig.TYPE_A, "knock_bomb"));
        currentCar.getRootActor().setVisibility(false);
        currentCar.getRootActor().setTransparency(255);
        currentCar.getRootActor().setCulling(false);
        currentCar.getRootActor().translateXYZ(0, -0.5f, 0);
        currentCar.getRootActor().prepareMesh();
        world.addObject(currentCar.getRootActor());
        return currentCar;
    }

    // 道具类模型加载,IO
    public final void loadItemModels(Resources r) {
        // A null Resources does nothing, leaving itemModels and driftMark as they were.
        if (r != null) {
            try {
                // Elapsed time for the whole load is logged under the "sTime" tag at the end.
                Long startTime = System.currentTimeMillis();
                // Car models are loaded first when missing, so a single call to this method
                // prepares everything createCar needs.
                if (bodyModels == null) {
                    loadCarModels(r);
                }
                // This one is opened through AssetLoader rather than the Resources argument.
                speedBoostModel = Loader.loadSerializedObject(AssetLoader.openAsset("models/item/jiasudai.ser"));
                // A plane of one quad scaled by 4, drawn with faint transparency for drift marks.
                driftMark = Primitives.getPlane(1, 4);
                driftMark.setTexture("drift_mark");
                driftMark.setTransparency(5);

                // Fourteen slots, indices 0 to 13; createCar reads up to index 12 by fixed
                // position, so the order below must not change.
                itemModels = new Object3D[14];

                // An IOException from any asset open skips every later load, leaving the remaining
                // slots null.
                itemModels[0] = Loader.loadSerializedObject(r.getAssets().open("models/item/penqi.ser"));
                itemModels[0].scale(0.65f);
                itemModels[0].setTexture("penqi2");
                itemModels[0].setTransparency(255);
                itemModels[0].setCulling(true);
                itemModels[0].setAdditionalColor(255, 255, 255);
                itemModels[0].translate(0, -0.55f, -0.5f);
                // compile and build prepare the mesh for rendering; the final loop repeats them
                // after compression.
                itemModels[0].compile();
                itemModels[0].build();//编译,创建物体内部数据
                DebugLog.warn("skillMod", "penqi2");
                GameActivity.logStep("penqi2");
                //导弹itemModels[1]:daodan
                itemModels[1] = Loader.loadSerializedObject(r.getAssets().open("models/item/daodan.ser"));
                itemModels[1].setTexture("DAODAN.PNG");
                itemModels[1].setTransparency(255);
                itemModels[1].setAdditionalColor(255, 255, 255);
                // The missile mesh is placed 2.9 down and 12 forward from its origin.
                itemModels[1].translate(0, -2.9f, 12);
                itemModels[1].calcNormals();
                itemModels[1].calcBoundingBox();
                itemModels[1].build();
                DebugLog.warn("skillMod", "daodan");
                GameActivity.logStep("daodan");
                //火花itemModels[2]+itemModels[3]: huohua
                itemModels[2] = Loader.loadSerializedObject(r.getAssets().open("models/item/huohua.ser"));
                itemModels[2].setTexture("HUOHUA.PNG");
                // Scale factor 2/13, about 0.154, shrinks the spark mesh.
                itemModels[2].scale(0.15384615384615385f);
                itemModels[2].setTransparency(255);
                itemModels[2].setAdditionalColor(255, 255, 255);
                // Additive blending brightens what lies behind the sparks instead of covering it.
                itemModels[2].setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
                itemModels[2].translate(0.3f, 3.0f, -4.0f);
                // Sparks tilt 10 degrees about Y here and -10 in the copy below, and are shifted
                // +0.3 and -0.3 in X, so the pair mirror each other.
                itemModels[2].rotateY(CameraController.toRadians(10));
                itemModels[2].setCulling(false);
                itemModels[2].calcNormals();
                itemModels[2].calcBoundingBox();
                itemModels[2].build();
                // The same file is loaded a second time so the left and right spark meshes are
                // separate objects that can be transformed on their own.
                itemModels[3] = Loader.loadSerializedObject(r.getAssets().open("models/item/huohua.ser"));
                itemModels[3].setTexture("HUOHUA.PNG");
                itemModels[3].scale(0.15384615384615385f);
                itemModels[3].setTransparency(255);
                itemModels[3].setAdditionalColor(255, 255, 255);
                itemModels[3].setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
                itemModels[3].translate(-0.3f, 3.0f, -4.0f);
                itemModels[3].rotateY(CameraController.toRadians(-10));
                itemModels[3].setCulling(false);
                itemModels[3].calcNormals();
                itemModels[3].calcBoundingBox();
                itemModels[3].build();
                //炸飞itemModels[4]:bomb_test
                itemModels[4] = Loader.loadSerializedObject(r.getAssets().open("models/item/bomb_test.ser"));
                itemModels[4].setTexture("car_bomb0");
                itemModels[4].scale(0.6666667f);
                itemModels[4].translate(0, -1.5f, 2);
                itemModels[4].setTransparency(255);
                itemModels[4].setAdditionalColor(255, 255, 255);
                // The mesh is flipped upside down with a 180 degree turn about X.
                itemModels[4].rotateX(CameraController.toRadians(180.0f));
                itemModels[4].setCulling(false);
                itemModels[4].build();
                //itemModels[5]:beer_bottle
                itemModels[5] = Loader.loadSerializedObject(r.getAssets().open("models/item/beer_bottle.ser"));
                itemModels[5].setTexture("beer_bottle");
                itemModels[5].scale(4.0f);
                itemModels[5].setTransparency(255);
                itemModels[5].setAdditionalColor(255, 255, 255);
                itemModels[5].build();
                GameActivity.logStep("beer_bottle");
                //itemModels[6]:bat
                itemModels[6] = Loader.loadSerializedObject(r.getAssets().open("models/item/bat.ser"));
                itemModels[6].setTexture("bat");
                itemModels[6].scale(2.0f);
                itemModels[6].setTransparency(255);
                itemModels[6].setAdditionalColor(255, 255, 255);
                itemModels[6].build();
                //itemModels[7]:grenade
                itemModels[7] = Loader.loadSerializedObject(r.getAssets().open("models/item/grenade.ser"));
                itemModels[7].setTexture("grenade");
                itemModels[7].scale(2.0f);
                itemModels[7].setTransparency(255);
                itemModels[7].setAdditionalColor(255, 255, 255);
                itemModels[7].build();
                //闹钟itemModels[8]:naozhong
                itemModels[8] = Loader.loadSerializedObject(r.getAssets().open("models/item/naozhong03.ser"));
                itemModels[8].setTexture("zt_r");
                itemModels[8].setAdditionalColor(255, 255, 255);
                itemModels[8].setCulling(false);
                itemModels[8].build();
                GameActivity.logStep("naozhongmd2");
                //眩晕itemModels[9]:Dizzy
                itemModels[9] = Loader.loadSerializedObject(r.getAssets().open("models/item/dizzy.ser"));
                itemModels[9].scale(3f);
                itemModels[9].setTexture("dizzy");
                itemModels[9].setTransparency(255);
                itemModels[9].setCulling(false);
                itemModels[9].setAdditionalColor(255, 255, 255);
                itemModels[9].compile();
                itemModels[9].build();
                GameActivity.logStep("dizzy.ser");
                //火箭筒itemModels[10]:huojt
                itemModels[10] = Loader.loadSerializedObject(r.getAssets().open("models/item/huojiantong.ser"));
                itemModels[10].setTexture("huojt");
                itemModels[10].setTransparency(255);
                itemModels[10].setCulling(false);
                itemModels[10].setAdditionalColor(255, 255, 255);
                itemModels[10].compile();
                itemModels[10].build();
                GameActivity.logStep("huojiantong");
                //火箭筒的火焰itemModels[11]
                itemModels[11] = Loader.loadSerializedObject(r.getAssets().open("models/item/huojiantonfire.ser"));
                itemModels[11].setTexture("rocket_launcher_fire");
                itemModels[11].setTransparency(255);
                itemModels[11].setCulling(true);
                itemModels[11].setAdditionalColor(255, 255, 255);
                itemModels[11].compile();
                itemModels[11].build();
                GameActivity.logStep("huojiantonfire");
                //爆炸
                itemModels[12] = Loader.loadSerializedObject(r.getAssets().open("models/item/baozha.ser"));
                itemModels[12].setTexture("knock_bomb");
                itemModels[12].scale(0.7f);
                itemModels[12].setTransparency(255);
                itemModels[12].setCulling(true);
                itemModels[12].setAdditionalColor(255, 255, 255);
                itemModels[12].compile();
                itemModels[12].build();
                //地雷
                itemModels[13] = Loader.load3DS(r.getAssets().open("models/item/dl.3ds"), 1)[0];
                itemModels[13].setTexture("landmine");
                itemModels[13].setTransparency(255);
                itemModels[13].setCulling(true);
                itemModels[13].setAdditionalColor(255, 255, 255);
                itemModels[13].compile();
                itemModels[13].build();
                GameActivity.logStep("baozha.SER");
                // The null check skips any slot left unfilled. Each item is named "Item" + index
                // (e.g. "Item7"), then compressed, compiled, built and stripped.
                for (int i = 0; i < itemModels.length; i++) {
                    if (itemModels[i] != null) {
                        itemModels[i].setName("Item" + i);
                        itemModels[i].getMesh().compress();
                        itemModels[i].compile();
                        itemModels[i].build();
                        itemModels[i].strip();
                    }
                }
                GameActivity.logStep("allitem");
                // Clearing the loader cache and compacting memory releases load-time data once all
                // items are built.
                Loader.clearCache();
                MemoryHelper.compact();
                GameActivity.logStep("allitemMemoryHelper.compact()");
                DebugLog.warn("sTime", "" + (System.currentTimeMillis() - startTime));
            } catch (IOException e) {
                // The error is only printed, so callers get no signal that the item set is
                // incomplete.
                e.printStackTrace();
            }
        }
    }

    public final Object3D[] getItemModels() {
        return itemModels;
    }

    /**
     * Loads count files named path_0.ser through path_(count-1).ser; e.g. path "a/b" with count 2
     * reads a/b_0.ser and a/b_1.ser. A count of 0 returns an empty array.
     */
    public final Object3D[] loadModelSeries(String path, int count) {
        pathModels = new Object3D[count];
        for (int i = 0; i < pathModels.length; i++) {
            pathModels[i] = Loader.loadSerializedObject(AssetLoader.openAsset(path + "_" + i + ".ser"));
            System.out.println("LoadFile.loadf(path + + i + .ser)" + AssetLoader.openAsset(path + "_" + i + ".ser"));
            // Names follow "path" + index + "--", e.g. "path0--".
            pathModels[i].setName("path" + i + "--");
            pathModels[i].getMesh().compress();
            pathModels[i].compile();
            pathModels[i].build();
            pathModels[i].strip();
        }
        return pathModels;
    }

    public final Object3D getDriftMark() {
        return driftMark;
    }

    //加载机车模型、车手模型、转盘光线模型与场景模型
    public final void loadCarModels(Resources r) {
        // A null Resources does nothing and leaves all model fields unset.
        if (r != null) {
            try {
                TextureBlitter.printMemory("LoadModel_Main");
                // The three per-car arrays are allocated together and share the car-type index, so
                // their lengths must stay equal.
                bodyModels = new Object3D[11];
                frontWheelModels = new Object3D[11];
                rearWheelModels = new Object3D[11];
                TextureBlitter.printMemory("LoadModel_MainMOTO");
                for (int i = 0; i < bodyModels.length; i++) {
                    // Each car reads three files from its own folder. For i = 3 these are
                    // models/car/moto3/moto3.ser, moto3_qianlun.ser and moto3_houlun.ser, all
                    // textured "moto3".
                    bodyModels[i] = Loader.loadSerializedObject(r.getAssets().open("models/car/moto" + i + "/moto" + i + ".ser"));
                    bodyModels[i].setTexture("moto" + i);
                    bodyModels[i].getMesh().compress();
                    bodyModels[i].compile();
                    bodyModels[i].build();
                    bodyModels[i].strip();
                    frontWheelModels[i] = Loader.loadSerializedObject(r.getAssets().open("models/car/moto" + i + "/moto" + i + "_qianlun.ser"));
                    frontWheelModels[i].setTexture("moto" + i);
                    frontWheelModels[i].getMesh().compress();
                    frontWheelModels[i].compile();
                    frontWheelModels[i].build();
                    frontWheelModels[i].strip();
                    rearWheelModels[i] = Loader.loadSerializedObject(r.getAssets().open("models/car/moto" + i + "/moto" + i + "_houlun.ser"));
                    rearWheelModels[i].setTexture("moto" + i);
                    rearWheelModels[i].getMesh().compress();
                    rearWheelModels[i].compile();
                    rearWheelModels[i].build();
                    rearWheelModels[i].strip();
                }
                TextureBlitter.printMemory("motoaLL");
                //人物3D模型
                motoManModel = Loader.loadMD2(r.getAssets().open("models/car/motoman/motuorenwu14.md2"), 1);
                System.out.println("MotoMan_After" + motoManModel);
                motoManModel.setTexture("motoman0");
                motoManModel.setCulling(false);
                motoManModel.setAdditionalColor(255, 255, 255);
                motoManModel.getMesh().compress();
                motoManModel.compile();
                motoManModel.build();
                motoManModel.strip();
                TextureBlitter.printMemory("MotoMan");
                //转盘所发出的光模型
                turntableModel = Loader.loadSerializedObject(r.getAssets().open("models/turntable/saiche.ser"));
                turntableModel.setTexture("trail37");
                turntableModel.getMesh().compress();
                turntableModel.compile();
                turntableModel.build();
                turntableModel.strip();
                TextureBlitter.printMemory("Beam");
                // The scene model later becomes the turntable in initCars, and the model loaded
                // below becomes the backdrop.
                sceneModel = Loader.loadSerializedObject(r.getAssets().open("models/scene/atmzs_0.ser"));
                sceneModel.setCulling(false);
                sceneModel.setTexture("atmzs");
                sceneModel.getMesh().compress();
                sceneModel.compile();
                sceneModel.build();
                sceneModel.strip();
                sceneModel.setAdditionalColor(255, 255, 255);
                //背景
                sceneBackground = Loader.loadSerializedObject(r.getAssets().open("models/scene/atmzs_1.ser"));
                sceneBackground.setTexture("atmzsbj");
                sceneBackground.getMesh().compress();
                sceneBackground.setAdditionalColor(255, 255, 255);
                sceneBackground.compile();
                sceneBackground.build();
                sceneBackground.strip();
                sceneBackground.setCulling(false);
                // A plane of one quad scaled 3.6; every shadow actor uses this one object rather
                // than a clone.
                shadowPlane = Primitives.getPlane(1, 3.6f);
            } catch (Exception e) {
            }
        }
    }

    /**
     * The first call builds the showroom bikes, which requires loadCarModels to have run.
     */
    public final StageActor[] getMotoCars() {
        if (motoCars == null) {
            initCars();
        }
        return motoCars;
    }

    /**
     * Null until initCars runs; the beam is not created on demand here.
     */
    public final StageActor getMainBeam() {
        return mainBeam;
    }

    /**
     * initCars runs here only when the turntable is missing, and that call also rebuilds motoCars.
     */
    public final StageActor getTurntable() {
        if (turntable == null) {
            initCars();
        }
        return turntable;
    }
}
