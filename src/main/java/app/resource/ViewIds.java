package app.resource;

/**
 * 视图ID常量
 */
public final class ViewIds {

    /**
     * Each name's suffix is its value in hex. For example, 0x7f09008f is 2131296399. Keep that
     * match when adding entries, because the order of entries does not follow the values.
     */
    public static final int viewId7f09008f = 2131296399;

    public static final int viewId7f090090 = 2131296400;

    public static final int viewId7f090091 = 2131296401;

    public static final int viewId7f090093 = 2131296403;

    public static final int viewId7f090094 = 2131296404;

    public static final int viewId7f090095 = 2131296405;

    public static final int viewId7f090096 = 2131296406;

    public static final int viewId7f0900d7 = 2131296471;

    public static final int viewId7f0900d8 = 2131296472;

    public static final int viewId7f0900d9 = 2131296473;

    public static final int viewId7f0900e3 = 2131296483;

    public static final int viewId7f0900ff = 2131296511;

    public static final int viewId7f09010a = 2131296522;

    public static final int viewId7f090137 = 2131296567;

    public static final int viewId7f090172 = 2131296626;

    public static final int viewId7f090173 = 2131296627;

    public static final int viewId7f090174 = 2131296628;

    public static final int viewId7f090175 = 2131296629;

    public static final int viewId7f090176 = 2131296630;

    public static final int viewId7f090177 = 2131296631;

    public static final int viewId7f090178 = 2131296632;

    public static final int viewId7f090179 = 2131296633;

    public static final int viewId7f09017a = 2131296634;

    public static final int viewId7f09017b = 2131296635;

    public static final int viewId7f09017c = 2131296636;

    public static final int viewId7f090183 = 2131296643;

    public static final int viewId7f090069 = 2131296361;

    public static final int viewId7f09006a = 2131296362;

    public static final int viewId7f09006b = 2131296363;

    public static final int viewId7f09006c = 2131296364;

    public static final int viewId7f09006d = 2131296365;

    public static final int viewId7f09006e = 2131296366;

    public static final int viewId7f09006f = 2131296367;

    public static final int viewId7f090070 = 2131296368;

    public static final int viewId7f090071 = 2131296369;

    public static final int viewId7f090072 = 2131296370;

    public static final int viewId7f090073 = 2131296371;

    public static final int viewId7f090074 = 2131296372;

    public static final int viewId7f090075 = 2131296373;

    public static final int viewId7f090076 = 2131296374;

    public static final int viewId7f090077 = 2131296375;

    public static final int viewId7f090084 = 2131296388;

    public static final int viewId7f090085 = 2131296389;

    public static final int viewId7f090086 = 2131296390;

    public static final int viewId7f090087 = 2131296391;

    public static final int viewId7f090088 = 2131296392;

    public static final int viewId7f090089 = 2131296393;

    public static final int viewId7f09008a = 2131296394;

    public static final int viewId7f09008b = 2131296395;

    public static final int viewId7f09008c = 2131296396;

    public static final int viewId7f09008d = 2131296397;

    public static final int viewId7f09008e = 2131296398;

    public static final int viewId7f090326 = 2131297062;

    public static final int viewId7f09032c = 2131297068;

    public static final int viewId7f09032d = 2131297069;

    public static final int viewId7f090335 = 2131297077;

    public static final int viewId7f090348 = 2131297096;

    public static final int viewId7f09034d = 2131297101;

    public static final int viewId7f090353 = 2131297107;

    public static final int viewId7f09036c = 2131297132;

    public static final int viewId7f090383 = 2131297155;

    public static final int viewId7f090384 = 2131297156;

    public static final int viewId7f09038c = 2131297164;

    public static final int viewId7f09038d = 2131297165;

    public static final int viewId7f09038e = 2131297166;

    public static final int viewId7f090391 = 2131297169;

    public static final int viewId7f090392 = 2131297170;

    public static final int viewId7f0903ab = 2131297195;

    public static final int viewId7f0903fb = 2131297275;

    public static final int viewId7f0903fc = 2131297276;

    public static final int viewId7f0903fd = 2131297277;

    public static final int viewId7f0903fe = 2131297278;

    public static final int viewId7f0903ff = 2131297279;

    public static final int viewId7f090400 = 2131297280;

    public static final int viewId7f090402 = 2131297282;

    public static final int viewId7f090427 = 2131297319;

    public static final int viewId7f090428 = 2131297320;

    public static final int viewId7f090429 = 2131297321;

    public static final int viewId7f090184 = 2131296644;

    public static final int viewId7f090185 = 2131296645;

    public static final int viewId7f090186 = 2131296646;

    public static final int viewId7f090187 = 2131296647;

    public static final int viewId7f090188 = 2131296648;

    public static final int viewId7f090189 = 2131296649;

    public static final int viewId7f09018a = 2131296650;

    public static final int viewId7f09018b = 2131296651;

    public static final int viewId7f09018c = 2131296652;

    public static final int viewId7f0901ea = 2131296746;

    public static final int viewId7f090206 = 2131296774;

    public static final int viewId7f09024c = 2131296844;

    public static final int viewId7f09024f = 2131296847;

    public static final int viewId7f09025f = 2131296863;

    public static final int viewId7f090295 = 2131296917;

    public static final int viewId7f0902b6 = 2131296950;

    public static final int viewId7f0902b7 = 2131296951;

    public static final int viewId7f0902b8 = 2131296952;

    public static final int viewId7f0902db = 2131296987;

    public static final int viewId7f0902f3 = 2131297011;

    public static final int viewId7f0902f5 = 2131297013;

    public static final int viewId7f090304 = 2131297028;

    public static final int viewId7f090308 = 2131297032;

    public static final int viewId7f09030b = 2131297035;

    public static final int viewId7f09030c = 2131297036;

    public static final int viewId7f09031d = 2131297053;

    public static final int viewId7f09048b = 2131297419;

    public static final int viewId7f09048c = 2131297420;

    public static final int viewId7f09048d = 2131297421;

    public static final int viewId7f09048f = 2131297423;

    public static final int viewId7f090493 = 2131297427;

    public static final int viewId7f090494 = 2131297428;

    public static final int viewId7f090495 = 2131297429;

    public static final int viewId7f090496 = 2131297430;

    public static final int viewId7f090497 = 2131297431;

    public static final int viewId7f090498 = 2131297432;

    public static final int viewId7f090499 = 2131297433;

    public static final int viewId7f09049a = 2131297434;

    public static final int viewId7f0904a3 = 2131297443;

    public static final int viewId7f090513 = 2131297555;

    public static final int viewId7f09053a = 2131297594;

    public static final int viewId7f090540 = 2131297600;

    public static final int viewId7f090550 = 2131297616;

    public static final int viewId7f090552 = 2131297618;

    public static final int viewId7f090585 = 2131297669;

    public static final int viewId7f0905e5 = 2131297765;

    public static final int viewId7f0905e6 = 2131297766;

    public static final int viewId7f0905e7 = 2131297767;

    public static final int viewId7f09062c = 2131297836;

    public static final int viewId7f090644 = 2131297860;

    public static final int viewId7f090645 = 2131297861;

    public static final int viewId7f090646 = 2131297862;

    public static final int viewId7f09042a = 2131297322;

    public static final int viewId7f09042b = 2131297323;

    public static final int viewId7f09042c = 2131297324;

    public static final int viewId7f09042d = 2131297325;

    public static final int viewId7f09042e = 2131297326;

    public static final int viewId7f09042f = 2131297327;

    public static final int viewId7f090431 = 2131297329;

    public static final int viewId7f090432 = 2131297330;

    public static final int viewId7f090433 = 2131297331;

    public static final int viewId7f090434 = 2131297332;

    public static final int viewId7f090435 = 2131297333;

    public static final int viewId7f09043e = 2131297342;

    public static final int viewId7f090457 = 2131297367;

    public static final int viewId7f09047e = 2131297406;

    public static final int viewId7f09047f = 2131297407;

    public static final int viewId7f090480 = 2131297408;

    public static final int viewId7f090481 = 2131297409;

    public static final int viewId7f090482 = 2131297410;

    public static final int viewId7f090483 = 2131297411;

    public static final int viewId7f090484 = 2131297412;

    public static final int viewId7f090485 = 2131297413;

    public static final int viewId7f090486 = 2131297414;

    public static final int viewId7f090487 = 2131297415;

    public static final int viewId7f090488 = 2131297416;

    public static final int viewId7f090489 = 2131297417;

    public static final int viewId7f09048a = 2131297418;

    public static final int viewId7f0907c3 = 2131298243;

    public static final int viewId7f0907c5 = 2131298245;

    public static final int viewId7f0907c6 = 2131298246;

    public static final int viewId7f09064c = 2131297868;

    public static final int viewId7f09066b = 2131297899;

    public static final int viewId7f09067d = 2131297917;

    public static final int viewId7f09067e = 2131297918;

    public static final int viewId7f090687 = 2131297927;

    public static final int viewId7f09068f = 2131297935;

    public static final int viewId7f0906af = 2131297967;

    public static final int viewId7f0906bc = 2131297980;

    public static final int viewId7f0906bf = 2131297983;

    public static final int viewId7f0906c8 = 2131297992;

    public static final int viewId7f0906d9 = 2131298009;

    public static final int viewId7f0906e7 = 2131298023;

    public static final int viewId7f09071a = 2131298074;

    public static final int viewId7f090765 = 2131298149;

    public static final int viewId7f090772 = 2131298162;

    public static final int viewId7f09077e = 2131298174;

    public static final int viewId7f09077f = 2131298175;

    public static final int viewId7f090780 = 2131298176;

    public static final int viewId7f090781 = 2131298177;

    public static final int viewId7f09079d = 2131298205;

    public static final int viewId7f0907af = 2131298223;

    public static final int viewId7f0907b4 = 2131298228;

    public static final int viewId7f0907b5 = 2131298229;

    public static final int viewId7f0907b6 = 2131298230;

    public static final int viewId7f0907b7 = 2131298231;

    public static final int viewId7f0907b8 = 2131298232;
}
