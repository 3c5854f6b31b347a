package com.melvarex.fighterplanes;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int layout_border_color=0x7f050001;
        public static final int status_bar_color=0x7f050000;
    }
    public static final class dimen {
        public static final int phone_list_height=0x7f060001;
        public static final int tablet_list_width=0x7f060000;
    }
    public static final class drawable {
        public static final int bluetooth=0x7f020000;
        public static final int butt=0x7f020001;
        public static final int crash=0x7f020002;
        public static final int details_view=0x7f020003;
        public static final int digit_0=0x7f020004;
        public static final int digit_1=0x7f020005;
        public static final int digit_10=0x7f020006;
        public static final int digit_11=0x7f020007;
        public static final int digit_2=0x7f020008;
        public static final int digit_3=0x7f020009;
        public static final int digit_4=0x7f02000a;
        public static final int digit_5=0x7f02000b;
        public static final int digit_6=0x7f02000c;
        public static final int digit_7=0x7f02000d;
        public static final int digit_8=0x7f02000e;
        public static final int digit_9=0x7f02000f;
        public static final int eath=0x7f020010;
        public static final int ic_action_discover=0x7f020011;
        public static final int ic_action_on_off=0x7f020012;
        public static final int ic_launcher=0x7f020013;
        public static final int icon=0x7f020014;
        public static final int keyboard=0x7f020015;
        public static final int keyboard1=0x7f020016;
        public static final int knopka_blue_plane_off=0x7f020017;
        public static final int knopka_blue_plane_on=0x7f020018;
        public static final int knopka_exit=0x7f020019;
        public static final int knopka_green=0x7f02001a;
        public static final int knopka_green_plane_off=0x7f02001b;
        public static final int knopka_green_plane_on=0x7f02001c;
        public static final int knopka_pause=0x7f02001d;
        public static final int knopka_red=0x7f02001e;
        public static final int knopka_red_back=0x7f02001f;
        public static final int knopka_red_down=0x7f020020;
        public static final int knopka_red_front=0x7f020021;
        public static final int knopka_red_left=0x7f020022;
        public static final int knopka_red_right=0x7f020023;
        public static final int knopka_red_up=0x7f020024;
        public static final int kross=0x7f020025;
        public static final int machine=0x7f020026;
        public static final int map=0x7f020027;
        public static final int opponent=0x7f020028;
        public static final int or=0x7f020029;
        public static final int panel=0x7f02002a;
        public static final int patr_achiev=0x7f02002b;
        public static final int patr_duel=0x7f02002c;
        public static final int patr_help=0x7f02002d;
        public static final int patr_play=0x7f02002e;
        public static final int patr_rate1=0x7f02002f;
        public static final int patr_sett=0x7f020030;
        public static final int search_d=0x7f020031;
        public static final int section_header=0x7f020032;
        public static final int setting=0x7f020033;
        public static final int sky=0x7f020034;
        public static final int tick=0x7f020035;
        public static final int wifi=0x7f020036;
    }
    public static final class id {
        public static final int atn_direct_discover=0x7f0a0012;
        public static final int atn_direct_enable=0x7f0a0011;
        public static final int btn_connect=0x7f0a0000;
        public static final int btn_disconnect=0x7f0a0001;
        public static final int btn_start_client=0x7f0a0002;
        public static final int device_address=0x7f0a0003;
        public static final int device_details=0x7f0a0010;
        public static final int device_info=0x7f0a0004;
        public static final int device_name=0x7f0a000f;
        public static final int frag_detail=0x7f0a000e;
        public static final int frag_list=0x7f0a000d;
        public static final int group_ip=0x7f0a0006;
        public static final int group_owner=0x7f0a0005;
        public static final int icon=0x7f0a0009;
        public static final int linearLayout1=0x7f0a000c;
        public static final int my_name=0x7f0a000a;
        public static final int my_status=0x7f0a000b;
        public static final int status_bar=0x7f0a0007;
        public static final int status_text=0x7f0a0008;
    }
    public static final class layout {
        public static final int device_detail=0x7f030000;
        public static final int device_list=0x7f030001;
        public static final int main=0x7f030002;
        public static final int row_devices=0x7f030003;
    }
    public static final class menu {
        public static final int action_items=0x7f090000;
    }
    public static final class raw {
        public static final int alarm=0x7f040000;
        public static final int blast=0x7f040001;
        public static final int chop=0x7f040002;
        public static final int crash_enemy=0x7f040003;
        public static final int fireshot=0x7f040004;
        public static final int iron=0x7f040005;
        public static final int motor=0x7f040006;
        public static final int motor1=0x7f040007;
        public static final int sirena=0x7f040008;
        public static final int switch_=0x7f040009;
        public static final int whistle=0x7f04000a;
    }
    public static final class string {
        public static final int admob_publisher_id=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int client_text=0x7f070009;
        public static final int connect_peer_button=0x7f070003;
        public static final int disconnect_peer_button=0x7f070004;
        public static final int discover_peers_button=0x7f070002;
        public static final int empty=0x7f070006;
        public static final int empty_message=0x7f07000a;
        public static final int enable_p2p_button=0x7f07000f;
        public static final int get_file_button=0x7f070005;
        public static final int group_owner_text=0x7f07000c;
        public static final int label_me=0x7f07000d;
        public static final int label_peers=0x7f07000e;
        public static final int no=0x7f070008;
        public static final int p2p_off_warning=0x7f07000b;
        public static final int yes=0x7f070007;
    }
    public static final class style {
        public static final int Theme=0x7f080000;
        public static final int Theme_Translucent=0x7f080001;
        public static final int Theme_Transparent=0x7f080002;
    }
}
