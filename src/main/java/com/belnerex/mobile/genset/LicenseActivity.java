/*
 * Shows the license terms in the device's language and lets the user accept them only after
 * ticking a checkbox. Until the box is ticked, both buttons stay unclickable and grey. A listener
 * on the checkbox flips the shared is_checked flag and the buttons' look. acceptButton reads that
 * flag before it saves the license key to the default shared preferences, reports the acceptance
 * with the stored login, device address and app version, and then opens ProjectListActivity.
 * onCreate must bind the views and preferences before Licenseshow or any button handler runs,
 * because those methods read the fields it fills.
 */
package com.belnerex.mobile.genset;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import emko.android.connect.ExecutePost;
import emko.android.connect.MCrypt;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Screen-level state lives in instance fields that onCreate sets up. The static fields are shared
 * by every instance in the process and stay set after the activity ends.
 */
public class LicenseActivity extends AppCompatActivity {

    /**
     * License version tag. It is written to preferences under "versionAd" on accept and sent as
     * lc_version in the acceptance request. It is public, static and not final, so whatever value
     * it holds when accept is pressed is the one saved and sent.
     */
    public static String eulaKey = "V2";
    /**
     * App-wide default preferences, assigned in onCreate. OnayGonder reads the login keys from it
     * and acceptButton writes the license key to it, so neither may run before onCreate.
     */
    public SharedPreferences mPrefs;
    MCrypt mcrypt;
    /**
     * View references stay null until onCreate binds them from the license layout. Every handler
     * below assumes that binding has already happened.
     */
    TextView text_license;
    CheckBox repeatChkBx;
    /**
     * Request helper built in onCreate with this activity as its context. OnayGonder uses it to
     * send the acceptance body.
     */
    ExecutePost post;
    Button accept, cancel;
    /**
     * Mirrors the checkbox state and is set only by its change listener. It starts false by Java
     * field default, so acceptButton saves nothing until the box has been ticked at least once.
     */
    boolean is_checked;
    /**
     * Holds the form body most recently built by OnayGonder. It is rebuilt on every call.
     */
    String params;
    /**
     * Login name read from preferences in OnayGonder. Because it is static, it is shared by every
     * instance, overwritten on each call, and left as "" when the preference is missing.
     */
    public static String username;
    /**
     * Password read from preferences alongside username, with the same static sharing and the same
     * "" default.
     */
    public static String pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The AppCompatActivity base must set itself up before any view or resource work, so this
        // call comes first.
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or each lookup would
        // return null.
        setContentView(R.layout.license);
        // This is the same default preferences file that any code in the app gets through
        // getDefaultSharedPreferences. Values written here are therefore visible outside this
        // screen.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Created up front so the field is ready when accept triggers OnayGonder.
        post = new ExecutePost(this);
        mcrypt = new MCrypt();

        // These lookups rely on the IDs existing in the license layout inflated above. A missing
        // ID yields null and fails later, when the view is first touched.
        text_license = findViewById(R.id.text_license);
        repeatChkBx = findViewById(R.id.check_lic);
        accept = findViewById(R.id.accept);
        cancel = findViewById(R.id.cancel);

        // Both buttons start unclickable, which matches is_checked being false. acceptButton
        // checks the flag again, so the gate does not rest on clickability alone.
        accept.setClickable(false);
        cancel.setClickable(false);

        // The listener runs on every change of the checkbox's checked state. It does not run when
        // it is registered, so the disabled state set just above holds until the first toggle.
        repeatChkBx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Ticked: the flag turns true, both buttons become clickable, and their text turns
                // bold and uses the black colour resource. After this, a press on accept runs the
                // save-and-report path.
                if (checked) {
                    // Both branches store the new state, so is_checked always equals the last
                    // value the checkbox reported.
                    is_checked = checked;
                    accept.setClickable(true);
                    cancel.setClickable(true);
                    accept.setTypeface(Typeface.DEFAULT_BOLD);
                    cancel.setTypeface(Typeface.DEFAULT_BOLD);
                    accept.setTextColor(getResources().getColor(R.color.black));
                    cancel.setTextColor(getResources().getColor(R.color.black));
                } else {
                    is_checked = checked;
                    accept.setClickable(false);
                    cancel.setClickable(false);
                    accept.setTypeface(Typeface.DEFAULT);
                    cancel.setTypeface(Typeface.DEFAULT);
                    accept.setTextColor(getResources().getColor(R.color.gray));
                    cancel.setTextColor(getResources().getColor(R.color.gray));
                }
            }
        });

        // Runs last, once text_license is bound. It fills the view and makes it scrollable.
        Licenseshow();
    }

    /**
     * Looks up the app's own package. On NameNotFoundException it prints the stack trace and
     * returns null. GET_ACTIVITIES asks for the activity list too, but OnayGonder, the only caller
     * shown, reads only versionName.
     */
    private PackageInfo getPackageInfo() {
        PackageInfo pi = null;

        try {
            // getPackageName() is this app's own package, so the lookup targets the installed app
            // itself.
            pi = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * Chooses the terms text by the default locale's language code, renders it as HTML into
     * text_license, and then makes that view scrollable. For example, a device set to Turkish
     * reports "tr" and gets the second text, while a device in German reports "de" and falls
     * through to the final English copy.
     */
    public void Licenseshow(){
        // getLanguage() returns only the language part of the locale, so both English-US and
        // English-UK report "en" and take this branch. contentEquals needs an exact match.
        if (Locale.getDefault().getLanguage().contentEquals("en")) {
            String htmlAsString = "<b>Terms of Use</b><br/>\n\n" +
                    "<br/><b>End User License Agreement for NOVA Web Management Software on Webpage and AndroidTMMobile and Iphone Applications</b><br/>\n\n" +
                    "<br/>You confirm that you have read, understood and accepted all the terms and conditions on this Agreement by accessing this " +
                    "Software from Web Browser or downloading the Application of it to your devices. You must stop using " +
                    "the software and ask for cancellation of your account to Principal if you don’t agree with this agreement.<br/>\n\n\n" +

                    "<br/><b>1. DEFINITIONS</b><br/>\n\n" +
                    "<br/>1.1 <i><b>Principal</b></i> means NOVA KONTROL INC. and/or NOVA KONTROL TRADING CO. Located in Bursa/TÜRKİYE.<br/> \n\n" +
                    "<br/>1.2 <i><b>Its Products</b></i> means all Controllers and Software’s produced or/and sold by the Principal. <br/>\n\n" +
                    "<br/>1.3 <i><b>Software</b></i> means NOVA Web Management Software and/or Mobile Application and/or database. The Software can be used for communicating and management to its Products or other products on market which has communication features.<br/> \n\n" +
                    "<br/>1.4 <i><b>You</b></i> means, <i><b>Customer</b></i> means, <i><b>User</b></i> means the person, firm or company who uses  and/or purchases its Products from the Principal or/and authorized distributor of the its Products.<br/> \n\n" +
                    "<br/>1.5 <i><b>Conditions</b></i> means, any terms and conditions written in this agreement and including the any additional terms shall be updated in this agreement<br/>. \n\n" +
                    "<br/>1.6 <i><b>Intellectual Property Rights</b></i> means all patents, rights to inventions, utility models, copyright and related rights, trade mark, service mark, trade, business and domain names, rights in trade dress or get-up, rights in goodwill or to sue for passing off, unfair competition rights, rights in design, rights in computer software, database rights, topography rights, moral rights, rights in confidential information (including know how and trade secrets) and any other intellectual property rights in each case weather registered or unregistered and including all applications for and renewals or extensions of such rights, and all similar or equivalent rights or forms of protection in any part of the world.<br/> \n<br/>\n<br/>\n<br/>\n" +

                    "<br/><b>2. ACCEPTANCE OF CONDITIONS</b><br/>\n\n" +
                    "<br/>2.1 Terms shall be considered accepted by the User either by<br/> \n" +
                    "<br/>(A) signing the <i><b>Terms of Use</b></i> as a written agreement,<br/>\n\n" +
                    "<br/>(B) accepting an offer whereto the <i><b>Terms of Use</b></i> have been attached,<br/> \n" +
                    "<br/>\n" +
                    "<br/>(C) agreeing the <i><b>Terms of Use</b></i> when opening user account in Software and/or downloading and/or installing the Software.<br/> \n\n" +
                    "<br/>2.2 Principal is entitled to make any changes on this <i><b>Terms of Use</b></i> and <i><b>Conditions</i></b>. The User should review these Conditions on regular basis from <u><b>www.novaweb.example</b></u>. The User hereby acknowledges and agrees that its acceptance of these Conditions constitute and any changes made by the Principal to the Conditions.<br/> \n" +
                    "<br/>\n" +
                    "<br/>2.3 The User acknowledges that it has not relied on any statement, promise or presentation made or given by or on behalf of Principal which is not set out in these Conditions.<br/> \n" +
                    "<br/>\n" +
                    "<br/>\n" +

                    "<br/><b>3. LICENSE</b><br/>\n" +
                    "<br/>\n" +
                    "<br/>3.1 Subject to the compliance with the Conditions, the User is granted a limited, non-exclusive, non-assignable licence to legally download, install and use the Software on a personal computer, tablet computer and mobile phone within the limits of this agreement. However, Principal will make every effort to have Software and its Products available and provide full time service, but if any condition occurs beyond Principal Software and its Products, Principal is not liable for it.<br/> \n" +
                    "<br/>\n" +
                    "<br/>3.2 User hereby warrants that it shall not: <br/>\n" +
                    "<br/>\n" +
                    "<br/>(A) undertake, cause, permit or authorise the modification, creation of derivative works or improvements, translation, reverse engineering, decompiling, dissembling, decryption, emulation, hacking, discover or attempted discovery of the source code or protocols of the Software or any part or features thereof  (except to the extent permitted by law),<br/>\n" +
                    "<br/>\n" +
                    "<br/>(B) remove, obscure, or alter any copyright and/or other proprietary notices included in the Software,<br/> \n" +
                    "<br/>\n" +
                    "<br/>(C) sell, sub-license, assign, rent, lease, export, import, distribute or transfer or otherwise gift, donate, grant rights in the Software to any other person, firm or company or any third party,<br/> \n" +
                    "<br/>\n" +
                    "<br/>(D) use Software beyond the purposes of proper use,<br/>\n" +
                    "<br/>\n" +
                    "<br/>(E) use Software to deal with illegal activities.<br/> \n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +

                    "<br/><b>4. USE OF SOFTWARE</b><br/>\n" +
                    "<br/>\n" +
                    "<br/>4.1 <b>User Equipment</b><br/>\n" +
                    "<br/>\n" +
                    "<br/>(A) The User must have a connection to Internet in order to use the Software. The User is responsible for ensuring that it has all the equipment necessary to access the Internet with no interruption.<br/> \n" +
                    "<br/>\n" +
                    "<br/>(B) Software may use processing capabilities, memory and bandwidth of the computer (or other applicable device) used by the User for facilitating the communication and establishing the connection between Software and Its Products or other products. User’s access to the Internet is dependent on the use of a processor and bandwidth owned or controlled by a third party. User acknowledges and agrees that the licence of third party is obtained by user.<br/> \n" +
                    "<br/>\n" +
                    "<br/>(C) The User must have all SAFETY protections to use Software for remote control of controller and machines for misuse of Software, virus, hacking, interruption of Software during servicing or any interruptions of the Software.<br/> \n" +
                    "<br/>\n" +
                    "<br/>4.2 <b>Use of Software and Updates</b><br/>\n" +
                    "<br/>\n" +
                    "<br/>(A) Software may (but not obliged to) automatically check its version and download configuration changes and update itself from time to time. If Software used in secure intranet or any other scenarios, the user is responsible to check the updates. Updates may be required to maintain software compatibility, provide security updates, bug fixes, offer new features, functionality or versions. It is Principals sole opinion to make updates.<br/> \n" +
                    "<br/>\n" +
                    "<br/>(B) Principal may carry maintenance works on the Software and its Products. The User acknowledges that, Software and its Products might be suspended or limited because of such maintenance works. The Principal may (but not obliged to) notify the customer of time and date of any suspension or limitation of use. The User will not be entitled to claim any loss of profit, loss of goodwill, loss of life, bodily injury or damage to health, loss of reputation, loss of data, loss of anticipated savings or any indirect or consequential loss or damages for such suspension or limitation of the use of Software.<br/> \n" +
                    "<br/>\n" +
                    "<br/>(C) Principal cannot guarantee that Software will always function without disruptions, delay or errors. User’s local network, firewall, internet service provider, the public internet, the public switched telephone network and power supply or other problems may impact the communication and quality of Software, Principal takes no responsibility for any disruptions, interruption or delay caused by any failure.<br/> \n" +
                    "<br/>\n" +
                    "<br/>(D) Principal reserves right to modify or discontinue the Software with or without notice to the user.<br/>\n" +
                    "<br/>\n" +
                    "<br/>(E) Principal shall not recommend Software to use for remote control of controller and machines. The User shall be responsible on SAFETY rules for using software to control remote controller and machine. Bu means of SAFETY, user shall has own responsibility for giving permissions and to authorise other users and/or take all protections on machinery for loss of life, bodily injury, damage to health, damage of other Technology, damage of third party, loss of profit or any damages on machinery and location in case of misuse of software, virus, hacking, servicing and for any interruption of the Software.<br/> \n" +
                    "<br/>\n" +
                    "<br/>\n" +

                    "<br/><b>5. USER’S OBLIGATIONS</b><br/>\n" +
                    "<br/>\n" +
                    "<br/>5.1 The User receives password and an account. User is entirely responsible for any and all activities which occur under its account. User may ask to change password or close an account any time. User agrees to notify Principal immediately of any unauthorized use of the user’s account. User complies with this clause and shall ensure that no user name, password or other account details (including print screen images from software) are made available to any other employee or third party whatsoever.<br/> \n" +
                    "<br/>\n" +
                    "<br/>5.2. The User warrants and undertakes that; user will not interfere with or damage any data which user doesn’t own.<br/> \n" +
                    "<br/>\n" +
                    "<br/>5.3 The User warrants and undertakes that, all the personal information given to activate account is correct.<br/>\n" +
                    "<br/>\n" +
                    "<br/>5.4 The User warrants and undertakes all actions for SAFETY in case of misuse of Software, virus, hacking, interruption of Software during servicing or any interruptions of the Software.  Principal shall not recommend Software to use for remote control of controller and machines. The User shall be responsible on SAFETY rules for using software to control remote controller and machine. Bu means of SAFETY, user shall has own responsibility for giving permissions and to authorise other users and/or take all protections on machinery for loss of life, bodily injury, damage to health, damage of other Technology, damage of third party, loss of profit or any damages on machinery and location.<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +

                    "<br/><b>6. INTELLECTUAL PROPERTY RIGHTS</b> <br/>\n" +
                    "<br/>\n" +
                    "<br/>6.1 Principal retains exclusive ownership of Software and its Products and all intellectual property therein (weather registered or not registered and anywhere in the world). The User is responsible (as an example but not only limited to when software installed on intranet of the customer) for taking every action to venture Principal’s intellectual property rights in Software and its Product. Principal entitled to claim any loss of profit, loss of goodwill, loss of reputation, loss of data, loss of anticipated savings or any indirect or consequential loss or damages if User (by means person, firm or company who uses  and/or purchases its Products) don’t take any action to venture Principal’s intellectual property rights.<br/> \n" +
                    "<br/>\n" +
                    "<br/>6.2 Content included on Software, such as sounds, designs, text, graphics, logos, illustrations, icons, images, audio clips, digital downloads and written and other material including the program and code that operates this website are property of the Principal, its affiliates or licensors are protected by international copyright laws. Downloading, printing, sending print screens or copying of any content or code from this Software is prohibited unless written permission is sought from the Principal.<br/> \n" +
                    "<br/>\n" +
                    "<br/>6.3 In the event any third party alleges that the Software infringes the Intellectual Property Rights, Principal may at its sole option and expense; procure similar software for customer, modify software, replace software or terminate these conditions immediately by notice to the User.<br/> \n" +
                    "<br/>\n" +
                    "<br/>6.4 During the term of this agreement and for a term of 50 years and after its termination, User will not, without the express written consent of Principal, design or/and manufacture, supply, sell any Software with same function with Software to any third party or for its own account, any products using the same or substantially similar industrial design used in any product.<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +

                    "<br/><b>7. TERMINATION AND SUSPENSION</b> <br/>\n" +
                    "<br/>\n" +
                    "<br/>7.1 User may terminate the relationship with Software any time and cease to use Software. User may ask for cancellation of account to Principal.<br/>\n" +
                    "<br/>\n" +
                    "<br/>7.2 Principal may terminate its relationship with the User, or may terminate, or may suspend the use of Software and user account at any time and without recourse to the courts or prior notices if,<br/>\n" +
                    "<br/>\n" +
                    "<br/>(A) User is infringement with the Terms of Use and Conditions,<br/> \n" +
                    "<br/>(B) Principal suspects User break law or infringe rights of any third party,<br/> \n" +
                    "<br/>(C) Principal suspects User account is being used by a third party, person, company,<br/>\n" +
                    "<br/>(D) On thirty (30) days’ notice if Principal decides to stop offering (discontinue) Software.<br/> \n" +
                    "<br/>\n" +
                    "<br/>7.3 In the event of any kind of termination reason written or not written in 7.2, User accepts not to claim any refund of purchases.<br/> \n" +
                    "<br/>\n" +
                    "<br/>7.4 In the event of termination, all licences and rights to use Software and its Products shall immediately terminate, User shall immediately cease to use all Software and its Products, and User should immediately remove the Software from all hard drives, networks, and other storage media and destroy all copies of the Software in its possession and under its control.<br/> \n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +

                    "<br/><b>8. WARRANTY, IMDEMNITY AND LIMITATION OF LIABILITY</b><br/> \n" +
                    "<br/>\n" +
                    "<br/>8.1 This software is completely free of charge. Principal can only charge user with invoice for data usage and data storage area in server. It is free software, therefore software is not under warranty service and has no liability.  This software is completely free of charge. Principal can only charge user with invoice for data usage and data storage area in server. It is free software, therefore software is not under warranty service and has no liability.<br/> \n" +
                    "<br/>  The Software is provided to User on an “As-is” and “As available” basis without Principal maintenance services. It is Principals sole opinion to make updates and maintenances.<br/> \n" +
                    "<br/>\n" +
                    "<br/>8.2 Customer acknowledges that Principal doesn’t represent or warrant that Software will always available, accessible, uninterrupted, timely, secure, accurate, correct, complete, error-free, virus-free, free of other harmful components. Customer acknowledges that Principal also doesn’t represent or warrant conditions, limitations, quality and performance for Software.<br/> \n" +
                    "<br/>\n" +
                    "<br/>8.3 Principal has no liability whatsoever (weather direct or indirect). The User will not be entitled to claim any loss of profit, loss of goodwill, loss of life, bodily injury or damage to health, loss of reputation, loss of data, damage of other Technology, corruption of data, damage of the third party, loss of anticipated savings or any indirect or consequential loss or damages for such suspension or limitation of the use of Software or other. If user is dissatisfied with the Software or any content or any materials or any communication problems, it is User sole exclusive remedy to discontinue the use of Software.<br/> \n" +
                    "<br/>\n" +
                    "<br/>8.4 Software may provide links to other websites, the content of which is not in our control. Accordingly, we cannot accept any responsibility for materials featured on such websites.<br/> \n" +
                    "<br/>\n" +

                    "<br/><b>9. FORCE MAJEURE</b><br/> \n" +
                    "<br/>\n" +
                    "<br/>Principal shall not be liable to the Customer for Software in force majeure situations such (but not limited as) act of God, explosion, flood, tempest, fire or accident, war or thread of war, sabotage, insurrection, civil disturbance or requisition, acts, restrictions, regulations, bye-laws, prohibitions or measures of any kind on the part of government, parliamentary or local authority, import or export regulations or embargoes, strikes, lock-outs or other industrial actions or trade disputes (whether involving employees of the Principal or of a third party), power failure, breakdown in machinery, difficulties in obtaining raw materials, parts or machinery. Principal unable to provide Software, its Products and service as a result of a force majeure event, Principal will not be in breach of any of its obligations under the <i><b>Terms of Use.</b></i><br/> \n" +
                    "<br/>\n" +
                    "<br/>\n" +

                    "<br/><b>10. LAW AND JURISDICTION</b><br/> \n" +
                    "<br/>\n" +
                    "<br/>10.1 For User’s convenience, translations of different language version the Terms may be provided. However, the English version of the <i><b>Terms of Use</b></i> shall prevail in the event of any inconsistency.<br/>  \n" +
                    "<br/>\n" +
                    "<br/>10.2 If any part/provision of the <i><b>Terms of Use</b></i> is found by any court or administrative body of competent jurisdiction or an arbitrator to be illegal, invalid or unenforceable, then such part/provision shall be removed from the <i><b>Terms of Use</b></i> without affecting the legality, validity or enforceability of the remaining articles in the <i><b>Terms of Use.</b><i><br/> \n" +
                    "<br/>\n" +
                    "<br/>10.3 The failure by Principal to exercise, or delay in exercising, a legal right or remedy provided by the terms or by law shall not constitute a waiver of Principal right or remedy. If Principal waives a breach of the Terms, this shall not operate as a waiver of a subsequent breach of the Terms.<br/>\n" +
                    "<br/>\n" +
                    "<br/>10.4 User may not assign the Terms of Use and any rights or obligations to any third party.<br/> \n" +
                    "<br/>\n" +
                    "<br/>10.5 Articles 2,3,4,5,6,7,8 survive or operate in the event of termination of the <i><b>Terms of Use.</b></i><br/>\n" +
                    "<br/>\n" +
                    "<br/>10.6 <i><b>Terms of Use</b></i> shall be governed by the Laws of TÜRKİYE and courts in TÜRKİYE (Turkey). The languages to be used in the arbitral proceedings formerly in Turkish, secondly in English.<br/> \n" +
                    "<br/>\n" +
                    "<br/>\n" +

                    "<br/><b>11.\u00a0DISPUTE RESOLUTION</b> <br/>\n" +
                    "<br/>\u00a0 \n" +
                    "<br/>11.1\u00a0\u00a0\u00a0Negotiation.\u00a0\u00a0The parties will attempt to resolve all disputes arising out of or in connection with this Agreement by negotiation in good faith.<br/>\u00a0\u00a0 \n" +
                    "\u00a0<br/> \u00a0 \n" +
                    "<br/>11.2 Judicial Forum.\u00a0\u00a0This Agreement shall be construed and the rights of the Parties governed in accordance with the laws of TÜRKİYE (Turkey).<br/> \n" +
                    "<br/>\u00a0 \n" +
                    "<br/>11.3\u00a0Award of Attorney’s Fees. If a dispute between the parties arises out of or relates to this Agreement, the prevailing may recover its attorney's fees, expenses and costs incurred, in addition to any other remedy provided by this Agreement or by applicable law.<br/>";

            // fromHtml turns the markup into styled text, and setText replaces whatever the view
            // held before.
            text_license.setText(Html.fromHtml(htmlAsString));
        } else
        if (Locale.getDefault().getLanguage().contentEquals("tr") ){
            // Turkish terms, chosen when the language code is exactly "tr". The same markup rules
            // apply, and paragraph spacing comes from the <br/> tags between clauses.
            String htmlAsString = "<b>Kullanım Şartları</b><br/>\n\n" +
                    "<br/><b>Web Sayfası Üzerinde ve Android TMMobile ve iPhone Uygulamalarında, NOVA Web Yönetim Yazılımı İçin, Son Kullanıcı Lisans Anlaşması</b><br/>\n\n" +

                    "<br/>Bu yazılıma erişen Web Tarayıcınızdan veya uygulamasını cihazınıza indirerek, bu Anlaşmadaki tüm hüküm ve koşulları okuduğunuzu, anladığınızı ve kabul ettiğinizi teyit etmektesiniz. Eğer bu Anlaşmayı kabul etmiyorsanız, yazılımı kullanmayı durdurmalı ve hesabınızın iptali için Tedarikçinize başvurmalısınız.\n<br/>\n" +
                    "<br/>\n<br/>\n" +
                    "<br/><b>1. TANIMLAR</b><br/>\n" +
                    "<br/>\n" +
                    "<br/>1.1<i><b> Tedarikçi</b></i> ‘nin anlamı : NOVA KONTROL INC. ve/veya NOVA KONTROL TRADING CO.  Bursa/TÜRKİYE. \n" +
                    "<br/>\n" +
                    "<br/>1.2<i><b> Ürünler</b></i> ‘in anlamı : Tüm kontrol cihazları ve yazılımlar, tedarikçi tarafından üretilmektedir ve/veya satılmaktadır. \n" +
                    "<br/>\n" +
                    "<br/>1.3<i><b> Yazılım</b></i> ’ın anlamı : NOVA Web Yönetim Yazılımı ve/veya Mobil Uygulaması ve/veya Veritabanı. Yazılım, kendi ürünleri veya piyasadaki haberleşme özelliğine sahip diğer ürünlerle haberleşmesi ve yönetimi için kullanılabilir. \n" +
                    "<br/>\n" +
                    "<br/>1.4 <i><b>Siz</b></i>, <i><b>Müşteri</b></i> ve <i><b>Kullanıcı</b></i> ‘nın anlamı : Ürünleri kullanan ve/veya tedarikçiden ve/veya ürünün yetkili bayisinden satın alan kişi, firma veya şirket. \n" +
                    "<br/>\n" +
                    "<br/>1.5 <i><b>Şartlar</b></i> ‘ın anlamı : Bu sözleşmede yazılmış herhangi bir şart ve koşullar ve herhangi bir ek koşullar da dahil olmak üzere, bu anlaşmada güncellenecektir.\n" +
                    "<br/>\n" +
                    "<br/>1.6 <i><b>Fikri Mülkiyet Hakları</b></i> ’nın anlamı :  Tüm patentler, buluş hakları, faydalı modeller, telif hakları ve bağlantılı haklar, marka tescili, hizmet markası, ticaret, iş ve alan adları, ürüne ait dizayn hakları, müşteri intibahı veya marka/isim taklitçiliği hakları için dava açmak, haksız rekabet hakları, gizli bilgilerin hakları (nasıl bilindiği ve ticari sırları dahil) ve her durumdaki tescilli veya tescilsiz başka fikri mülkiyet hakları ve tüm uygulamalar da dahil olmak üzere tasarım, bilgisayar yazılımı hakları, veritabanı hakları, topografi hakları, ahlaki haklar, hak ve yenilemeler ya da bu hakların uzantıları ve dünyanın herhangi bir yerinde tüm benzer ya da eşdeğer haklar veya koruma şekilleri.\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/><b>2. KABUL ETME KOŞULLARI</b>\n" +
                    "<br/>\n" +
                    "<br/>2.1 Şartlar, aşağıdaki maddeler doğrultusunda, kullanıcı tarafından  kabul edilmiş sayılacaktır ;\n" +
                    "<br/>\n" +
                    "<br/>(A) Yazılı bir anlaşma olarak <i><b>Kullanım Şartları</b></i> ‘nın imzalanması, \n" +
                    "<br/>\n" +
                    "<br/>(B) Ekteki <i><b>Kullanım Şartları</b></i> ‘na bağlı olarak teklifin kabul edilmesi,\n" +
                    "<br/>\n" +
                    "<br/>(C) <i><b>Kullanım Şartları</b></i> ‘nın kabulü, yazılımda bir Kullanıcı Hesabı açıldığında ve/veya yüklendiğinde (indirildiğinde) ve/veya yazılım yükleme olduğunda geçerli sayılacaktır.\n" +
                    "<br/>\n" +
                    "<br/>2.2 Tedarikçi, bu <i><b>Kullanım Şartları</b></i> ve <i><b>Koşulları</b></i> üzerinde herhangi bir değişiklik yapma hakkına sahiptir. Kullanıcı, düzenli olarak bu Koşulları <u><b>www.novaweb.example</b></u>. sayfasından gözden geçirmelidir. Kullanıcı bu şartları kabulünü beyan eder tedarikçi tarafından yapılabilecek değişiklikleri peşinen kabul ettiğini onaylar.\n" +
                    "<br/>\n" +
                    "<br/>2.3 Kullanıcı, yapılan veya verilen veya bu koşullarda belirtilmeyen herhangi bir açıklamanın, sözün veya sunumun, tedarikçi lehine olmadığını kabul eder.\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/><b>3. LİSANS</b>\n" +
                    "<br/>\n" +
                    "<br/>3.1 Koşullara uygunluğuna bağlı olarak, kanunen lisansı sınırlı, istisnai olmayan, devredilemez bir yazılımı, kişisel bir bilgisayara, tablet bilgisayara ve mobil telefona indirmek, yüklemek ve kullanmak, bu anlaşmanın sınırları içerisinde kullanıcıya verilir. Bununla birlikte, tedarikçi, mevcut ürünleri ve onların yazılımlarını desteklemek ve tam zamanlı hizmet sunmak için her türlü çabayı gösterecektir. Ancak, tedarikçi dışında herhangi bir koşulda yazılım ve üründe bir durum oluşursa, tedarikçi bundan sorumlu değildir.\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>3.2 Kullanıcı aşağıdaki maddeler ile belirlenen yasakları kabul ve taahhüt eder : \n" +
                    "<br/>\n" +
                    "<br/>(A) Yazılım üzerinde bir modifikasyona girişmek, taahhüt etmek, sebebiyet vermek, değiştirici-geliştirici düzenlemelere kalkışmak. Yazılımı çözümlüyerek deşifre etmek  derlemek, benzer bir yazılım oluşturmak, fikir haklarının çalınmasına teşebbüs, kaynak kodu ya da yazılımın protokollerini ya da herhangi bir bölümünü ya da bunların özelliklerini çözümlemeye veya buna teşebbüste bulunmak  (yasaların izin verdiği ölçüler hariç),\n" +
                    "<br/>\n" +
                    "<br/>(B) Değiştirmek, örtbas etmek, veya yazılım içerisindeki herhangi bir telif hakkını ve/veya diğer mülkiyet bildirimlerini değiştirmek, \n" +
                    "<br/>\n" +
                    "<br/>(C) Satmak, alt lisans vermek, tahsis etmek, kiralamak, kira kontratı oluşturmak, ihraç , ithal , dağıtmak, aktarmak veya başka bir şekilde hediye etmek, bağışta bulunmak, herhangi bir kişiye, firmaya veya şirkete, ya da herhangi bir üçüncü şahsa yazılım hakkı vermek,\n" +
                    "<br/>(D) Doğru kullanım amaçları dışında yazılımı kullanmak,\n" +
                    "<br/>\n" +
                    "<br/>(E) Yasadışı faaliyetler için yazılımı kullanmak.\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/><b>4. YAZILIM KULLANIMI</b>\n" +
                    "<br/>\n" +
                    "<br/>4.1 <b>Kullanıcı Ekipmanları</b>\n" +
                    "<br/>\n" +
                    "<br/>(A) Kullanıcı Yazılımı kullanabilmesi için Internet bağlantısının olması gerekir. Kullanıcı, internet’e erişimde hiçbir kesinti olmaması için, gerekli tüm donanıma sahip olmakla sorumludur. \n" +
                    "<br/>\n" +
                    "<br/>(B) Yazılım, kullanıcı tarafından kullanılan işlem yetenekleri, hafızası ve bilgisayarın band genişliği, yazılım ile ait olduğu cihaz arasında veya başka cihazlar ile bağlantı kurmaya yönelik haberleşmeyi kolaylaştırmak için kullanılabilir. Kullanıcıların internet erişimi, üçüncü bir şahıs tarafından kullanılan bir işlemciye ve ait olduğu band genişliğine veya kontrolüne bağlıdır. Kullanıcı, lisansın bu üçüncü şahıslar tarafından tarafından kendi sorumluluğu altında elde edildiğini kabul eder.\n" +
                    "<br/>\n" +
                    "<br/>(C) Kullanıcının , makine ve kontrol cihazlarının uzaktan kontrolünde kullanılan yazılımın servis esnasında veya herhangi bir esnadaki kesintide, yazılımı kötüye kullanma, virus, bilgisayar korsanlığı gibi olaylara karşı tüm GÜVENLİK amaçlı koruyuculara sahip olması gerekmektedir.\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>4.2 <b>Yazılımın ve Güncellemelerin Kullanımı</b>\n" +
                    "<br/>\n" +
                    "<br/>(A) Yazılım, otomatik olarak kendi versiyonunu kontrol edebilir ve değişken konfigürasyonları indirebilir ve kendisini zaman zaman güncelleyebilir (fakat zorunlu değildir.). Eğer yazılım güvenli intranet kullanıyorsa veya herhangi başka senaryoların olması durumunda, kullanıcı, güncellemeleri kontrol etmekle yükümlüdür. Güncellemelerin, yazılım uyumluluğunu sağlamak/korumak, güvenlik güncelleştirmelerini sağlamak, hata düzeltmeleri, yeni özellik tavsiyeleri, işlevler ve sürümler için talepleri/istekleri olabilir. Bu, güncellemelerin yapılması tedarikçinin tamamen kendi görüşüdür.\n" +
                    "<br/>\n" +
                    "<br/>(B) Tedarikçi, yazılım ve ürün üzerinde bakım çalışmaları yapabilir. Kullanıcı, yazılımın ve ürünün, bakım çalışması gibi olaylardan dolayı askıya alındığını veya sınırlandırıldığını kabul eder. Tedarikçi, herhangi bir askıya alınma veya kullanım sınırlaması süresi ve tarihi ile ilgili müşteriyi haberdar edebilir (ancak zorunlu değildir). Kullanıcı, herhangi bir kâr kaybını, itibar kaybını, can kaybını, bedensel yaralanma veya sağlıksal hasarını, nam kaybını, veri kaybını, yazılımın askıya alınması veya kullanım sınırlamasından dolayı meydana gelebilecek beklenen tasarruf kaybını veya neticesinde oluşabilecek dolaylı dolaysız kayıpları veya zararları talep etme hakkına sahip <u>olmayacaktır</u>.\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>(C) Tedarikçi, yazılımın daima kesintisiz, gecikmesiz veya hatasız olacağının garantisini <u>veremez</u>. Kullanıcını  yerel ağı, güvenlik duvarı, internet servis sağlayıcısı, kamu internet, kamu anahtarlamalı telefon ağı ve güç kaynağı veya başka problemler, yazılımın haberleşmesini veya kalitesini etkileyebilir. Tedarikçi, herhangi bir arızadan kaynaklanan aksama, kesinti veya gecikmeden sorumlu <u>değildir</u>.\n" +
                    "<br/>\n" +
                    "<br/>(D) Tedarikçi, kullanıcıya haber vererek veya vermeyerek, yazılımda değişiklik yapma veya durdurma/kesme hakkını saklı tutar.\n" +
                    "<br/>\n" +
                    "<br/>(E) Tedarikçi, yazılımı, denetleyici ve makinelerin uzaktan kumanda kontrolünde  kullanımını tavsiye <u>edemez</u>. Kullanıcı, yazılım kullanımının uzaktan kumanda ve makine kontrolündeki GÜVENLİK kurallarından sorumlu olacaktır. Bu GÜVENLİK ‘in anlamı, izin vermek ve diğer kullanıcıları yetkilendirmek ve/veya makine üzerindeki can kaybı, bedensel yaralanma, sağlına zarar gelmesi, teknolojik hasarlar, üçüncü şahıs hasarları, kâr kaybı veya yazılımı kötüye kullanımdaki makine üzerinde ve konumunda oluşabilecek herhangi hasarlar, virus, bilgisayar korsanlığı, onarım ve yazılımın herhangi kesintisi durumu için, tüm koruma önlemlerini almak kullanıcının kendi sorumluluğunda olacaktır.\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/><b>5. KULLANICININ YÜKÜMLÜLÜKLERİ</b>\n" +
                    "<br/>\n" +
                    "<br/>5.1 Kullanıcı, parola ve bir hesap alır. Kullanıcı, onun hesabı altında gerçekleşen tüm faaliyetlerden tamamen sorumludur. Kullanıcı, herhangi bir zamanda şifreyi değiştirmek veya bir hesabı kapatmak isteyebilir. Kullanıcı, kullanıcı hesabının hertürlü yetkisiz/izinsiz kullanımını derhal tedarikçiye bildireceğini kabul eder. Kullanıcı, bu antlaşma ile kullanıcı adı, şifre veya diğer hesap detaylarını (yazılımdan alınan print screen görüntüleri dahil) , başka bir çalışan veya herhangi bir üçüncü şahıs ile paylaşmayacağını garantilemektedir.\n" +
                    "<br/>\n" +
                    "<br/>5.2. Kullanıcı, kendisinin sahip olmadığı herhangi veriye müdahale veya zarar vermeyeceğini garanti ve taahhüt eder.\n" +
                    "<br/>\n" +
                    "<br/>5.3 Kullanıcı, hesabı etkinleştirmek için verilen tüm kişisel bilgilerin doğru olduğunu.garanti ve taahhüt eder.\n" +
                    "<br/>\n" +
                    "<br/>5.4 Kullanıcı, yazılımın kötüye kullanımı, virus, bilgisayar korsanlığı, yazılım kesintisi durumunda GÜVENLİK için tüm eylemleri üstlendiğini garanti eder. Tedarikçi, cihazların ve makinelerin uzaktan yönetiminde yazılımın kullanılmasını tavsiye etmez. Kullanıcı, cihazların ve makinelerin uzaktan kontrolündeki yazılımın kullanımında GÜVENLİK kurallarından sorumlu olmalıdır. GÜVENLİK ‘in anlamı, kullanıcı, izinleri vermede ve diğer kullanıcı yetkilendirmelerinde ve/veya makinedeki can kayıpları, bedensel yaralanmalar, sağlıksal hasarlar, diğer teknoloji hasarları, üçüncü şahıs yaralanmaları, kar kaybı veya makinedeki ve konumdaki herhangi yaralanmalara ait   tüm önlemleri kendi sorumluluğu üzerine almasıdır.\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/><b>6. FİKRİ MÜLKİYET HAKLARI</b> \n" +
                    "<br/>\n" +
                    "<br/>6.1 Tedarikçi tek yetkili olarak yazılımın ve ürünlerin mülkiyetini tüm fikri mülkiyeti ile birlikte korur (kayıtlı olsun veya olmasın, dünyanın heryerinde). Kullanıcı, (bir örnek olarak fakat sadece yazılım müşterinin intranet üzerinde yüklü olduğunda sınırlı olmamak üzere) yazılımda ve üründeki her eylemde, girişimci tedarikçinin fikri mülkiyet haklarından sorumludur. Eğer kullanıcı (ürünlerin kişi, firma veya şirket tarafından kullanılan ve/veya satın alınan anlamına gelir), tedarikçinin fikri mülkiyet haklarını korumak için gerekli tedbirleri almaz ise, bu durumda kullanıcı herhangi bir kar kaybı, itibar kaybı, veri kaybı, tasarruf kaybı veya dolaylı ya da bir sonuca bağlı ortaya çıkan kayıp veya hasarlardan sorumlu olacaktır.\n" +
                    "<br/>\n" +
                    "<br/>6.2 İçerik olarak, yazılımda bulunan sesler, tasarımlar, metin, grafik, logo, örneklemeler, ikonlar, resimler, ses klipleri, dijital indirmeler ve yazılar ve programı içeren başka malzemeler ve bu websitesinin faaliyetteki kodları tedarikçiye aittir. Bağlı şirketlerin veya lisans verenlerin telif hakkı, uluslararası yasalar tarafından korunmaktadır. Bu yazılımdan, herhangi bir içeriğe veya koda ait indirme yapmak, baskı almak, ekran görüntüsü göndermek veya kopyalamak yasaktır ve tedarikçiden yazılı izin almak gerekmektedir.\n" +
                    "<br/>\n" +
                    "<br/>6.3 Herhangi bir üçüncü şahıs tarafından yazılımın fikri mülkiyet haklarının ihlal ettiğinin beyan edimesi durumunda, tedarikçi kendi opsiyonu ve masrafları ile; yazılımını modife edebilir, değiştirebilir yada kullanımını bilgilendirme yaparak sonlandırabilir.\n" +
                    "<br/>\n" +
                    "<br/>6.4 Bu anlaşma süresince ve 50 yıllık bir dönem için ve anlaşma sonlandıktan sonra; kullanıcı, tedarikçinin yazılı ve açık izni olmadan, üçüncü kişilerin veya kendi hesabına aynı fonksiyonlardaki yazılımı tasarlamak ve/veya üretmek, tedarik etmek, satmak için veya benzer endüstriyel dizayn ile herhangi bir ürün tasarımı yapmıyacağını ve herhangi birüründe kullanmıyacağını Kabul eder.\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/><b>7. SONLANDIRMA (Sözleşme Feshi) VE ARA VERME</b> \n" +
                    "<br/>\n" +
                    "<br/>7.1 Kullanıcı her an yazılım ile ilişkisini sonlandırabilir ve yazılım kullanımını durdurabilir. Kullanıcı, hesabın kapatılmasını/iptalini tedarikçiden talep edebilir.\n" +
                    "<br/>\n" +
                    "<br/>7.2 Tedarikçi, kullanıcı ile ilişkisini sonlandırabilir veya yazılım kullanımını ve kullanıcı hesabını heran ve mahkeme kararı olmaksızın veya önceden bildirmeden, aşağıdaki maddelere bağlı olarak askıya alabilir ,\n" +
                    "<br/>\n" +
                    "<br/>(A) Kullanıcının, kullanım koşulları ve şartlarında ihlali olursa,\n" +
                    "<br/>(B) Tedarikçi, kullanıcının yasaları ihlal ettiğinden veya üçüncü şahıslara hak ihlali yaptığından süphelenirse,\n" +
                    "<br/>(C) Tedarikçi, kullanıcı hesabının üçüncü şahıs, kişi, şirket tarafından kullanılmaya başlandığından şüphelenirse,\n" +
                    "<br/>(D) Eğer tedarikçi, 30 günlük ihtar süresi ile yazılımı durdurma (devam etmeme) kararı alırsa.\n" +
                    "<br/>\n" +
                    "<br/>7.3 Madde (7.2) içeriğinde yazılı olsun olmasın, herhangi bir fesih sebebi durumunda kullanıcı; satın alma masraflarının iadesi için hak talebinde bulunmayacağını kabul eder.\n" +
                    "<br/>\n" +
                    "<br/>7.4 Sözleşme feshi durumunda, yazılım ve ürünlerin kullanımındaki tüm lisans ve haklar derhal sonlandırılmalı, kullanıcı tüm yazılım ve ürünlerin kullanımını derhal kesmeli ve kullanıcı yazılımı tüm sabit disklerden, ağlardan ve diğer saklama/depolama ortamlarından derhal silmeli/kaldırmalı ve kendi mülkiyeti ve kontrol altındaki tüm yazılım kopyalarını imha etmelidir. \n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/><b>8. GARANTİ, TAZMİNAT VE SORUMLULUK SINIRLANDIRMALARI</b>\n" +
                    "<br/>\n" +
                    "<br/>8.1 Bu yazılım tamamen ücretsizdir. Yazılımı sunan firma ve yönetici \u00a0fatura karşılığında sadece data kullanımı ve datanın saklanması için server alan ücreti alabilir. Ücretsiz yazılım olduğundan, bu yazılım garanti hizmeti altında değildir ve hiç bir sorumluluk kabul edilmez.\n" +
                    "<br/>\n" +
                    "<br/>Yazılım, kullanıcıya  mevcut şekliyle ve bakım servisi hizmeti olmaksızın ibareleri ile verilmektedir. Tedarikçinin, güncelleme ve bakımlar ile ilgili karar inisiyatifi kendisindedir.\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>8.2 Müşteri, tedarikçinin; yazılımın sürekli mevcut, erişilebilir, kesintisiz, güncel, güvenli, kesin, doğru, eksiksiz, hatasız, virüssüz,olacağı ve diğer zararlı bileşenleri içermeyeceği konularında garanti vermediğini kabul eder.\n" +
                    "<br/>Müşteri, tederikçinin yazılımın performans, kalite, sınırlamalar, garanti şartları gibi konularda garanti vermediğini kabul eder.\n" +
                    "<br/>\n" +
                    "<br/>8.3 Tedarikçi, aşağıdaki şartlar için sorumlu değildir (doğrudan veya dolaylı). Kullanıcı, yazılım kullanımının askıya alınmasında veya sınırlandırılmasında veya diğer durumlarda, herhangi bir kar kaybı, itibar kaybı, can kaybı, bedensel yaralanmalar yada sağlıksal hasarlar, güvenilirlik kaybı, veri kaybı, diğer teknolojik kısımlarda oluşacak zarar, veri kaybı, üçüncü kişileri göreceği zararlar, tasarruf kaybı veya dolaylı kayıp veya zararları için talep etme hakkına sahip <u>olmayacaktır</u>. Yazılımı kullanmayı bırakmak kullanıcının inisiyatifindedir.\n" +
                    "<br/>\n" +
                    "<br/>8.4 Yazılım diğer web sitelerine bağlantı linkleri içerebilir. Web sitelerinin içerik kontrolü tedarikçinin elinde değildir ve bu web sitelerinde yer alan içerik hakkında sorumluluk kabul edilmemektedir.\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/><b>9. ZORUNLU HALLER (Mücbir Sebepler)</b> \n" +
                    "<br/>\n" +
                    "<br/>Tedarikçi, doğal afet, patlama, sel, fırtına, yangın veya kaza, savaş veya savaş tehtidi, sabotaj, ayaklanma, iç karışıklık. Herhangi bir hükümet bölümü, parlemento veya yerel makamlar tarafınca alıkoyma, kaklara el konulması, kanunlar, yönetmelikler, yasaklamalar veya tedbirler. Iithalat veya ihracat düzenlemeleri veya ambargolar, grevler, kilitlemeler veya diğer endüstriyel faaliyetler veya ticari anlaşmazlıklar (tedarikçinin çalışanlarını veya üçüncü şahıslarını kapsayan), elektrik kesintisi, makine arızası, hammadde veya parça veya mekinelerin elde edilmesindeki güçlükler,  gibi mücbir sebepler durumunda yazılım için müşteriye karşı sorumlu <u>olmayacaktır</u>. Tedarikçinin yazılımı, ürünleri ve hizmetleri, mücbir sebeplerden dolayı destekleyemeyecek/yapamayacak olduğu durumlarda, tedarikçi <i><b>Kullanım Şartları</b></i> kapsamındaki yükümlülüklerinden herhangi birisinin ihlalini yapmış olmayacaktır.\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/><b>10. YASALAR VE YARGI YETKİSİ</b>\n" +
                    "<br/>\n" +
                    "<br/>10.1 Kullanıcı kolaylığı için, kullanım şartları sözleşmesi farklı dillerde çeviriler ile  sunulabilir.  Ancak, <i><b>Kullanım Şartları</b></i> İngilizce sürümü herhangi bir tutarsızlık olmaması halinde geçerli olacaktır.\n" +
                    "<br/>\n" +
                    "<br/>10.2 Eğer <i><b>Kullanım Şartının</b></i> herhangi bir bölümünün/kısmının, herhangi bir mahkeme veya idari organlar veya yetkili yargı mercii veya yargıç tarafından yasadışı, geçersiz veya uygulanamaz olduğuna karar verilirse, o zaman bu bölüm/kısım, kalan maddelerin yasallığını, geçerliğini ve uygulanabilirliğini etkilemeden <i><b>Kullanım Şartlarından</b></i> çıkarılır.\n" +
                    "<br/>\n" +
                    "<br/>10.3 Uygulamada tedarikçi tarafından bir başarısızlık veya gecikme olması durumunda, şartlar ve yasalarca korunan hak ve sorumluluklar tedarikçinin kendi haklarını korumak için bir engel teşkil etmeyecektir. Eğer tedarikçi, şartların uygulanmasından feragat ederse, bu müteakip durumlarda benzer feragatlerde bulunulacağı anlamına gelmemektedir.\n" +
                    "<br/>\n" +
                    "<br/>10.4 Kullanıcı, Kullanım Şartlarını ve haklarını veya yükümlülüklerini herhangi bir üçüncü şahsa devredemez.\n" +
                    "<br/>\n" +
                    "<br/>10.5 (2, 3, 4, 5, 6, 7 ve 8.) maddelere dayanması veya <i><b>Kullanım Şartlarının</b></i> feshi durumunda.\n" +
                    "<br/>\n" +
                    "<br/>10.6 <i><b>Kullanım Şartları</b></i> TÜRKİYE’de yer alan TÜRKİYE kanunları ve mahkemeleri tarafından hüküm verilecektir. Tahkim işleminde öncelikli dil olarak Türkçe, ikincil dil olarak İngilizce kabul edilecektir.\n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/><b>11.\u00a0TARTIŞMALI KARARLAR</b> \n" +
                    "<br/>\u00a0 \n" +
                    "<br/>11.1\u00a0\u00a0\u00a0Uzlaşma.\u00a0Taraflar bu Anlaşma ile; bağlantılı veya bağlantısız ortaya çıkan tüm anlaşmazlıkları, iyi niyetli uzlaşma çerçevesinde çözmeye çalışacaktır.\u00a0\n" +
                    "\u00a0<br/> \u00a0 \n" +
                    "<br/>11.2 Yargı Kanunu. Bu Anlaşma tarafların hak ve sorumluluklarını TÜRKİYE yasaları doğrultusunda tarafların haklarına göre belirliyecektir.\n" +
                    "<br/>\u00a0 \n" +
                    "<br/>11.3\u00a0Avukatlık Ücretinin Ödeneği. Eğer bu anlaşma ile ilgili taraflar arasında bir ihtilaf ortaya çıkarsa, hakim bu anlaşma ile avukatlık ücretlerini diğer masrafları ve harcamaları ilgili kanunlar çerçevesinde geri alabilir.\n";

            // Renders the Turkish markup into the same view the English branch uses.
            text_license.setText(Html.fromHtml(htmlAsString));
        } else{
            // Fallback for any language other than "en" and "tr", so such devices get English
            // text. This literal is a separate copy of the English branch's text, so an edit to
            // one does not reach the other.
            String htmlAsString = "<b>Terms of Use</b><br/>\n\n" +
                    "<br/><b>End User License Agreement for NOVA Web Management Software on Webpage and AndroidTMMobile and Iphone Applications</b><br/>\n\n" +
                    "<br/>You confirm that you have read, understood and accepted all the terms and conditions on this Agreement by accessing this " +
                    "Software from Web Browser or downloading the Application of it to your devices. You must stop using" +
                    " the software and ask for cancellation of your account to Principal if you don’t agree with this agreement.<br/>\n\n\n" +

                    "<br/><b>1. DEFINITIONS</b><br/>\n\n" +
                    "<br/>1.1 <i><b>Principal</b></i> means NOVA KONTROL INC. and/or NOVA KONTROL TRADING CO. Located in Bursa/TÜRKİYE.<br/> \n\n" +
                    "<br/>1.2 <i><b>Its Products</b></i> means all Controllers and Software’s produced or/and sold by the Principal. <br/>\n\n" +
                    "<br/>1.3 <i><b>Software</b></i> means NOVA Web Management Software and/or Mobile Application and/or database. The Software can be used for communicating and management to its Products or other products on market which has communication features.<br/> \n\n" +
                    "<br/>1.4 <i><b>You</b></i> means, <i><b>Customer</b></i> means, <i><b>User</b></i> means the person, firm or company who uses  and/or purchases its Products from the Principal or/and authorized distributor of the its Products.<br/> \n\n" +
                    "<br/>1.5 <i><b>Conditions</b></i> means, any terms and conditions written in this agreement and including the any additional terms shall be updated in this agreement<br/>. \n\n" +
                    "<br/>1.6 <i><b>Intellectual Property Rights</b></i> means all patents, rights to inventions, utility models, copyright and related rights, trade mark, service mark, trade, business and domain names, rights in trade dress or get-up, rights in goodwill or to sue for passing off, unfair competition rights, rights in design, rights in computer software, database rights, topography rights, moral rights, rights in confidential information (including know how and trade secrets) and any other intellectual property rights in each case weather registered or unregistered and including all applications for and renewals or extensions of such rights, and all similar or equivalent rights or forms of protection in any part of the world.<br/> \n<br/>\n<br/>\n<br/>\n" +

                    "<br/><b>2. ACCEPTANCE OF CONDITIONS</b><br/>\n\n" +
                    "<br/>2.1 Terms shall be considered accepted by the User either by<br/> \n" +
                    "<br/>(A) signing the <i><b>Terms of Use</b></i> as a written agreement,<br/>\n\n" +
                    "<br/>(B) accepting an offer whereto the <i><b>Terms of Use</b></i> have been attached,<br/> \n" +
                    "<br/>\n" +
                    "<br/>(C) agreeing the <i><b>Terms of Use</b></i> when opening user account in Software and/or downloading and/or installing the Software.<br/> \n\n" +
                    "<br/>2.2 Principal is entitled to make any changes on this <i><b>Terms of Use</b></i> and <i><b>Conditions</i></b>. The User should review these Conditions on regular basis from <u><b>www.novaweb.example</b></u>. The User hereby acknowledges and agrees that its acceptance of these Conditions constitute and any changes made by the Principal to the Conditions.<br/> \n" +
                    "<br/>\n" +
                    "<br/>2.3 The User acknowledges that it has not relied on any statement, promise or presentation made or given by or on behalf of Principal which is not set out in these Conditions.<br/> \n" +
                    "<br/>\n" +
                    "<br/>\n" +

                    "<br/><b>3. LICENSE</b><br/>\n" +
                    "<br/>\n" +
                    "<br/>3.1 Subject to the compliance with the Conditions, the User is granted a limited, non-exclusive, non-assignable licence to legally download, install and use the Software on a personal computer, tablet computer and mobile phone within the limits of this agreement. However, Principal will make every effort to have Software and its Products available and provide full time service, but if any condition occurs beyond Principal Software and its Products, Principal is not liable for it.<br/> \n" +
                    "<br/>\n" +
                    "<br/>3.2 User hereby warrants that it shall not: <br/>\n" +
                    "<br/>\n" +
                    "<br/>(A) undertake, cause, permit or authorise the modification, creation of derivative works or improvements, translation, reverse engineering, decompiling, dissembling, decryption, emulation, hacking, discover or attempted discovery of the source code or protocols of the Software or any part or features thereof  (except to the extent permitted by law),<br/>\n" +
                    "<br/>\n" +
                    "<br/>(B) remove, obscure, or alter any copyright and/or other proprietary notices included in the Software,<br/> \n" +
                    "<br/>\n" +
                    "<br/>(C) sell, sub-license, assign, rent, lease, export, import, distribute or transfer or otherwise gift, donate, grant rights in the Software to any other person, firm or company or any third party,<br/> \n" +
                    "<br/>\n" +
                    "<br/>(D) use Software beyond the purposes of proper use,<br/>\n" +
                    "<br/>\n" +
                    "<br/>(E) use Software to deal with illegal activities.<br/> \n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +

                    "<br/><b>4. USE OF SOFTWARE</b><br/>\n" +
                    "<br/>\n" +
                    "<br/>4.1 <b>User Equipment</b><br/>\n" +
                    "<br/>\n" +
                    "<br/>(A) The User must have a connection to Internet in order to use the Software. The User is responsible for ensuring that it has all the equipment necessary to access the Internet with no interruption.<br/> \n" +
                    "<br/>\n" +
                    "<br/>(B) Software may use processing capabilities, memory and bandwidth of the computer (or other applicable device) used by the User for facilitating the communication and establishing the connection between Software and Its Products or other products. User’s access to the Internet is dependent on the use of a processor and bandwidth owned or controlled by a third party. User acknowledges and agrees that the licence of third party is obtained by user.<br/> \n" +
                    "<br/>\n" +
                    "<br/>(C) The User must have all SAFETY protections to use Software for remote control of controller and machines for misuse of Software, virus, hacking, interruption of Software during servicing or any interruptions of the Software.<br/> \n" +
                    "<br/>\n" +
                    "<br/>4.2 <b>Use of Software and Updates</b><br/>\n" +
                    "<br/>\n" +
                    "<br/>(A) Software may (but not obliged to) automatically check its version and download configuration changes and update itself from time to time. If Software used in secure intranet or any other scenarios, the user is responsible to check the updates. Updates may be required to maintain software compatibility, provide security updates, bug fixes, offer new features, functionality or versions. It is Principals sole opinion to make updates.<br/> \n" +
                    "<br/>\n" +
                    "<br/>(B) Principal may carry maintenance works on the Software and its Products. The User acknowledges that, Software and its Products might be suspended or limited because of such maintenance works. The Principal may (but not obliged to) notify the customer of time and date of any suspension or limitation of use. The User will not be entitled to claim any loss of profit, loss of goodwill, loss of life, bodily injury or damage to health, loss of reputation, loss of data, loss of anticipated savings or any indirect or consequential loss or damages for such suspension or limitation of the use of Software.<br/> \n" +
                    "<br/>\n" +
                    "<br/>(C) Principal cannot guarantee that Software will always function without disruptions, delay or errors. User’s local network, firewall, internet service provider, the public internet, the public switched telephone network and power supply or other problems may impact the communication and quality of Software, Principal takes no responsibility for any disruptions, interruption or delay caused by any failure.<br/> \n" +
                    "<br/>\n" +
                    "<br/>(D) Principal reserves right to modify or discontinue the Software with or without notice to the user.<br/>\n" +
                    "<br/>\n" +
                    "<br/>(E) Principal shall not recommend Software to use for remote control of controller and machines. The User shall be responsible on SAFETY rules for using software to control remote controller and machine. Bu means of SAFETY, user shall has own responsibility for giving permissions and to authorise other users and/or take all protections on machinery for loss of life, bodily injury, damage to health, damage of other Technology, damage of third party, loss of profit or any damages on machinery and location in case of misuse of software, virus, hacking, servicing and for any interruption of the Software.<br/> \n" +
                    "<br/>\n" +
                    "<br/>\n" +

                    "<br/><b>5. USER’S OBLIGATIONS</b><br/>\n" +
                    "<br/>\n" +
                    "<br/>5.1 The User receives password and an account. User is entirely responsible for any and all activities which occur under its account. User may ask to change password or close an account any time. User agrees to notify Principal immediately of any unauthorized use of the user’s account. User complies with this clause and shall ensure that no user name, password or other account details (including print screen images from software) are made available to any other employee or third party whatsoever.<br/> \n" +
                    "<br/>\n" +
                    "<br/>5.2. The User warrants and undertakes that; user will not interfere with or damage any data which user doesn’t own.<br/> \n" +
                    "<br/>\n" +
                    "<br/>5.3 The User warrants and undertakes that, all the personal information given to activate account is correct.<br/>\n" +
                    "<br/>\n" +
                    "<br/>5.4 The User warrants and undertakes all actions for SAFETY in case of misuse of Software, virus, hacking, interruption of Software during servicing or any interruptions of the Software.  Principal shall not recommend Software to use for remote control of controller and machines. The User shall be responsible on SAFETY rules for using software to control remote controller and machine. Bu means of SAFETY, user shall has own responsibility for giving permissions and to authorise other users and/or take all protections on machinery for loss of life, bodily injury, damage to health, damage of other Technology, damage of third party, loss of profit or any damages on machinery and location.<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +

                    "<br/><b>6. INTELLECTUAL PROPERTY RIGHTS</b> <br/>\n" +
                    "<br/>\n" +
                    "<br/>6.1 Principal retains exclusive ownership of Software and its Products and all intellectual property therein (weather registered or not registered and anywhere in the world). The User is responsible (as an example but not only limited to when software installed on intranet of the customer) for taking every action to venture Principal’s intellectual property rights in Software and its Product. Principal entitled to claim any loss of profit, loss of goodwill, loss of reputation, loss of data, loss of anticipated savings or any indirect or consequential loss or damages if User (by means person, firm or company who uses  and/or purchases its Products) don’t take any action to venture Principal’s intellectual property rights.<br/> \n" +
                    "<br/>\n" +
                    "<br/>6.2 Content included on Software, such as sounds, designs, text, graphics, logos, illustrations, icons, images, audio clips, digital downloads and written and other material including the program and code that operates this website are property of the Principal, its affiliates or licensors are protected by international copyright laws. Downloading, printing, sending print screens or copying of any content or code from this Software is prohibited unless written permission is sought from the Principal.<br/> \n" +
                    "<br/>\n" +
                    "<br/>6.3 In the event any third party alleges that the Software infringes the Intellectual Property Rights, Principal may at its sole option and expense; procure similar software for customer, modify software, replace software or terminate these conditions immediately by notice to the User.<br/> \n" +
                    "<br/>\n" +
                    "<br/>6.4 During the term of this agreement and for a term of 50 years and after its termination, User will not, without the express written consent of Principal, design or/and manufacture, supply, sell any Software with same function with Software to any third party or for its own account, any products using the same or substantially similar industrial design used in any product.<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +

                    "<br/><b>7. TERMINATION AND SUSPENSION</b> <br/>\n" +
                    "<br/>\n" +
                    "<br/>7.1 User may terminate the relationship with Software any time and cease to use Software. User may ask for cancellation of account to Principal.<br/>\n" +
                    "<br/>\n" +
                    "<br/>7.2 Principal may terminate its relationship with the User, or may terminate, or may suspend the use of Software and user account at any time and without recourse to the courts or prior notices if,<br/>\n" +
                    "<br/>\n" +
                    "<br/>(A) User is infringement with the Terms of Use and Conditions,<br/> \n" +
                    "<br/>(B) Principal suspects User break law or infringe rights of any third party,<br/> \n" +
                    "<br/>(C) Principal suspects User account is being used by a third party, person, company,<br/>\n" +
                    "<br/>(D) On thirty (30) days’ notice if Principal decides to stop offering (discontinue) Software.<br/> \n" +
                    "<br/>\n" +
                    "<br/>7.3 In the event of any kind of termination reason written or not written in 7.2, User accepts not to claim any refund of purchases.<br/> \n" +
                    "<br/>\n" +
                    "<br/>7.4 In the event of termination, all licences and rights to use Software and its Products shall immediately terminate, User shall immediately cease to use all Software and its Products, and User should immediately remove the Software from all hard drives, networks, and other storage media and destroy all copies of the Software in its possession and under its control.<br/> \n" +
                    "<br/>\n" +
                    "<br/>\n" +
                    "<br/>\n" +

                    "<br/><b>8. WARRANTY, IMDEMNITY AND LIMITATION OF LIABILITY</b><br/> \n" +
                    "<br/>\n" +
                    "<br/>8.1 This software is completely free of charge. Principal can only charge user with invoice for data usage and data storage area in server. It is free software, therefore software is not under warranty service and has no liability.  This software is completely free of charge. Principal can only charge user with invoice for data usage and data storage area in server. It is free software, therefore software is not under warranty service and has no liability.<br/> \n" +
                    "<br/>  The Software is provided to User on an “As-is” and “As available” basis without Principal maintenance services. It is Principals sole opinion to make updates and maintenances.<br/> \n" +
                    "<br/>\n" +
                    "<br/>8.2 Customer acknowledges that Principal doesn’t represent or warrant that Software will always available, accessible, uninterrupted, timely, secure, accurate, correct, complete, error-free, virus-free, free of other harmful components. Customer acknowledges that Principal also doesn’t represent or warrant conditions, limitations, quality and performance for Software.<br/> \n" +
                    "<br/>\n" +
                    "<br/>8.3 Principal has no liability whatsoever (weather direct or indirect). The User will not be entitled to claim any loss of profit, loss of goodwill, loss of life, bodily injury or damage to health, loss of reputation, loss of data, damage of other Technology, corruption of data, damage of the third party, loss of anticipated savings or any indirect or consequential loss or damages for such suspension or limitation of the use of Software or other. If user is dissatisfied with the Software or any content or any materials or any communication problems, it is User sole exclusive remedy to discontinue the use of Software.<br/> \n" +
                    "<br/>\n" +
                    "<br/>8.4 Software may provide links to other websites, the content of which is not in our control. Accordingly, we cannot accept any responsibility for materials featured on such websites.<br/> \n" +
                    "<br/>\n" +

                    "<br/><b>9. FORCE MAJEURE</b><br/> \n" +
                    "<br/>\n" +
                    "<br/>Principal shall not be liable to the Customer for Software in force majeure situations such (but not limited as) act of God, explosion, flood, tempest, fire or accident, war or thread of war, sabotage, insurrection, civil disturbance or requisition, acts, restrictions, regulations, bye-laws, prohibitions or measures of any kind on the part of government, parliamentary or local authority, import or export regulations or embargoes, strikes, lock-outs or other industrial actions or trade disputes (whether involving employees of the Principal or of a third party), power failure, breakdown in machinery, difficulties in obtaining raw materials, parts or machinery. Principal unable to provide Software, its Products and service as a result of a force majeure event, Principal will not be in breach of any of its obligations under the <i><b>Terms of Use.</b></i><br/> \n" +
                    "<br/>\n" +
                    "<br/>\n" +

                    "<br/><b>10. LAW AND JURISDICTION</b><br/> \n" +
                    "<br/>\n" +
                    "<br/>10.1 For User’s convenience, translations of different language version the Terms may be provided. However, the English version of the <i><b>Terms of Use</b></i> shall prevail in the event of any inconsistency.<br/>  \n" +
                    "<br/>\n" +
                    "<br/>10.2 If any part/provision of the <i><b>Terms of Use</b></i> is found by any court or administrative body of competent jurisdiction or an arbitrator to be illegal, invalid or unenforceable, then such part/provision shall be removed from the <i><b>Terms of Use</b></i> without affecting the legality, validity or enforceability of the remaining articles in the <i><b>Terms of Use.</b><i><br/> \n" +
                    "<br/>\n" +
                    "<br/>10.3 The failure by Principal to exercise, or delay in exercising, a legal right or remedy provided by the terms or by law shall not constitute a waiver of Principal right or remedy. If Principal waives a breach of the Terms, this shall not operate as a waiver of a subsequent breach of the Terms.<br/>\n" +
                    "<br/>\n" +
                    "<br/>10.4 User may not assign the Terms of Use and any rights or obligations to any third party.<br/> \n" +
                    "<br/>\n" +
                    "<br/>10.5 Articles 2,3,4,5,6,7,8 survive or operate in the event of termination of the <i><b>Terms of Use.</b></i><br/>\n" +
                    "<br/>\n" +
                    "<br/>10.6 <i><b>Terms of Use</b></i> shall be governed by the Laws of TÜRKİYE and courts in TÜRKİYE (Turkey). The languages to be used in the arbitral proceedings formerly in Turkish, secondly in English.<br/> \n" +
                    "<br/>\n" +
                    "<br/>\n" +

                    "<br/><b>11.\u00a0DISPUTE RESOLUTION</b> <br/>\n" +
                    "<br/>\u00a0 \n" +
                    "<br/>11.1\u00a0\u00a0\u00a0Negotiation.\u00a0\u00a0The parties will attempt to resolve all disputes arising out of or in connection with this Agreement by negotiation in good faith.<br/>\u00a0\u00a0 \n" +
                    "\u00a0<br/> \u00a0 \n" +
                    "<br/>11.2 Judicial Forum.\u00a0\u00a0This Agreement shall be construed and the rights of the Parties governed in accordance with the laws of TÜRKİYE (Turkey).<br/> \n" +
                    "<br/>\u00a0 \n" +
                    "<br/>11.3\u00a0Award of Attorney’s Fees. If a dispute between the parties arises out of or relates to this Agreement, the prevailing may recover its attorney's fees, expenses and costs incurred, in addition to any other remedy provided by this Agreement or by applicable law.<br/>";

            // Same rendering step as the other two branches, applied to the fallback text.
            text_license.setText(Html.fromHtml(htmlAsString));
        }
        // Sits outside the if/else, so it runs whichever language was picked.
        // ScrollingMovementMethod lets the user drag through text taller than the view's visible
        // height.
        text_license.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * The View argument is not read. If the box is ticked, this saves the license key, sends the
     * acceptance, starts ProjectListActivity and closes this screen. If the box is not ticked, it
     * only keeps the buttons unclickable.
     */
    public void acceptButton(View v){
        // is_checked reflects only what the checkbox listener last reported. Before the first tick
        // it is false, so an early press changes nothing.
        if (is_checked) {
            // The editor batches changes, and nothing reaches the preferences until commit.
            SharedPreferences.Editor edit = mPrefs.edit();
            // Stores the current eulaKey under "versionAd". With the value shown above, that
            // stores "V2".
            edit.putString("versionAd", eulaKey);
            // commit writes synchronously and returns a success flag that is not read here.
            // Because it runs before the request and the navigation, the key is stored even if
            // sending later fails.
            edit.commit();
            // Reads the stored login and sends the acceptance. It also calls finish() itself
            // before control returns here.
            OnayGonder();
            // An explicit intent to the project list. finish() only schedules the activity's end,
            // so this call still starts the next screen.
            startActivity(new Intent(this, ProjectListActivity.class));
            // Removes the license screen from the back stack, so Back from the project list does
            // not return to it.
            finish();
        }
        else {
            // Unticked path: nothing is saved or sent. It only repeats the disabled state, and the
            // button styling is left to the listener.
            accept.setClickable(false);
            cancel.setClickable(false);
        }
    }

    /**
     * Closes the screen without writing "versionAd" and without sending anything. Unlike accept,
     * it does not look at is_checked, and its View argument is unused.
     */
    public void cancelButton(View v){
        finish();
    }

    // Reports the accepted license version for the stored account to the server.
    public void OnayGonder(){
        // Reads the login saved under "user_text" and "password_text". Each falls back to "" when
        // absent, and the results overwrite the shared static fields on every call.
        username = this.mPrefs.getString("user_text", "");
        pass = this.mPrefs.getString("password_text", "");
        // versionName comes from the package info of the app itself, so this line depends on
        // getPackageInfo finding that package.
        String versionName = getPackageInfo().versionName;
        // Can be null when no non-loopback address is found. Java string concatenation then puts
        // the four letters "null" into the body.
        String ip = getLocalIpAddress();
        try {
            // Builds a form body of key=value pairs joined by "&", with the values inserted
            // exactly as read. The lc_version field carries eulaKey, and onay is always 1 here.
            this.params = "loginUser=" + username + "&loginPassword=" + pass + "&ip_adres=" + ip + "&version=" + versionName + "&lc_version=" + eulaKey + "&onay=1";
            // Passes the endpoint and the body to the helper created in onCreate. What the helper
            // does with the request is decided inside that class.
            this.post.excutePost("https://novaweb.example/android/TransMobileAndroidPHP/licenseOnay.php", this.params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the request went through, so this screen closes in every case.
        finish();
    }

    /**
     * Walks every network interface and each of its addresses in the order the platform enumerates
     * them. It returns the text form of the first address that is not loopback, and null if there
     * is none or the interface list cannot be read.
     */
    public String getLocalIpAddress() {
        try {
            // Reading the interface list can throw SocketException, which the catch below handles.
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nInterface = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = nInterface.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Only loopback addresses are skipped. Link-local and IPv6 addresses count, so
                    // which address wins depends on enumeration order. For example, with a
                    // loopback interface listed before a Wi-Fi interface, the loopback is passed
                    // over and the first Wi-Fi address is returned.
                    if (!inetAddress.isLoopbackAddress()) {
                        // The first match ends both loops at once. getHostAddress gives the
                        // numeric text form, and for a scoped IPv6 address that text may end with
                        // a %-scope suffix.
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            // Logs the failure under the tag "IpError" and falls through to return null.
            Log.e("IpError", ex.toString());
        }
        // Reached when every address was loopback, when there were no addresses, or after the
        // SocketException above.
        return null;
    }
}
